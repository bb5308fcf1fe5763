/*
 * A phone/login-name field that can offer the login names of locally saved users as completions
 * and map the current text back to the matching User. The same userList backs both the dropdown
 * and getSelectUser, so setUserList must run before getSelectUser can return anything.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.List;

public class UserPhoneAutoCompleteTextView extends AutoCompleteTextView {
	
	

	private String[] userS = null;
	List<User> userList = null;
	static final int AUTOCOMPLETESETTIME = 1000;
	

	public UserPhoneAutoCompleteTextView(Context context) {
		super(context);
		initView();
	}
	
	public UserPhoneAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public UserPhoneAutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);	
		initView();
	}
	
	private void initView(){

	}
	
    public void setUserList(){
		userList = DefaultGeneralDAO.getInstance().getBOList(User.class);
		// With a null or empty list, no adapter is set and getSelectUser always returns null.
		if(userList != null && userList.size() > 0){
			userS = new String[userList.size()];
			for(int i = 0; i < userList.size(); i++){
				if(!StringUtil.isEmptyString(userList.get(i).getLoginName())){
					userS[i] =userList.get(i).getLoginName();
				} else {
					userS[i] = "";
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
					android.R.layout.simple_dropdown_item_1line,userS);
			setAdapter(adapter);
		}
    }
    
    
    public void setText(String str){
    	// A threshold one longer than the text keeps the text just set from opening the dropdown;
    	// after 1000 ms it goes back to 1. Example: 11 characters gives a threshold of 12. Only
    	// String arguments reach this overload; a CharSequence goes to the base method and skips
    	// it.
    	setThreshold(str.length() + 1);
		super.setText(str);		
		
	 	Handler handler = new Handler();
	 	handler.postDelayed(new Runnable(){	
	 		public void run(){
	    		setThreshold(1);
	 		}		 	
    		 
     	}, AUTOCOMPLETESETTIME); 
    }
    
    public User getSelectUser(){
		if(userList != null && userList.size() > 0){
			String ln = getText().toString();
			// Only an exact login-name match counts, and the first saved user that matches is
			// returned.
			for(User item : userList){
				if(item.getLoginName().equals(ln)){
					return item;
				}
			}
		}    	
		return null;
    }

}
