/*
 * Autocomplete field that suggests email-style completions of the typed text and, when logged in,
 * the stored users' login names. setIsLogin loads the suffix list from R.array.email and, if
 * isLogin is set, the login names from DefaultGeneralDAO. Every text change then rebuilds the
 * adapter from those two arrays. onTextChanged reads emails, so setIsLogin has to run before the
 * first text change. setText fills the field without popping the list, and getSelectUser maps the
 * final text back to a loaded User.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.List;

/**
 * 自动完成文本控件.
 *
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView{
	/**
	 * Delay in milliseconds before setText restores a threshold of 1.
	 */
	static final int AUTOCOMPLETESETTIME = 1000;
	/** 邮箱. **/
	private String[] emails = null;
	/** 本地用户列表. **/
	private String[] userS = null;
	/**
	 * Kept alongside userS so getSelectUser can return the full User for a login name.
	 */
	List<User> userList = null;
	/** 是否登陆状态. **/
	boolean isLogin = false;
	
	public EmailAutoCompleteTextView(Context context) {
		super(context);
		initView();
	}
	
	public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public EmailAutoCompleteTextView(Context context, AttributeSet attrs,
									 int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Reloads both arrays, so calling it again after the users change refreshes the suggestions.
	 */
	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
		initEmail();
	}
	
	private void initView() {
		addTextChangedListener(emailTextWatcher);
	}
	
	/**
	 * 初始化默认邮箱数据.
	 */
	private void initEmail(){
		emails = getResources().getStringArray(R.array.email);
		if(isLogin){
			userList = DefaultGeneralDAO.getInstance().getBOList(User.class);
			if(userList != null && userList.size() > 0){
				// Users with an empty login name leave an empty-string slot at their index.
				userS = new String[userList.size()];
				for(int i= 0; i < userList.size(); i++){
					if(!StringUtil.isEmptyString(userList.get(i).getLoginName())){
						userS[i] = userList.get(i).getLoginName();
					} else {
						userS[i] = "";
					}
				}
			}
		}
	}
	
	/**
	 * 设置文本,暂时不弹出提示,稍后恢复提示.
	 */
	public void setText(String str){
		// Requiring one more character than the new text holds keeps the dropdown from opening for
		// text set in code; e.g. "ab" gives a threshold of 3.
		setThreshold(str.length()+1);
		super.setText(str);
		// new Handler() binds to the calling thread's Looper, so this is meant to be called on the
		// UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				setThreshold(1);
			}
		}, AUTOCOMPLETESETTIME);
	}
	
	/**
	 * 监听文本变化事件.
	 */
	TextWatcher emailTextWatcher = new TextWatcher(){
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The result holds login names first, then one slot per email entry starting at offset
			// nextIndex.
			int len = EmailAutoCompleteTextView.this.emails.length;
			if(isLogin && userS != null)len += userS.length;
			String[] newUser = new String[len];
			int nextIndex = 0;
			if(isLogin && userS != null){
				for(int i = 0; i < userS.length; i++){
					newUser[nextIndex+i] = userS[i];
				}
				nextIndex = userS.length;
			}
			int lastIndex = 0;
			String tmp = s.toString();
			String tmpE = "";
			lastIndex = tmp.lastIndexOf("@");
			// lastIndex > 0 means an '@' after at least one character; a leading '@' falls to the
			// plain-append branch.
			if(lastIndex > 0) tmpE = tmp.substring(lastIndex, tmp.length());
			for(int i = 0; i < EmailAutoCompleteTextView.this.emails.length; i++){
				if(lastIndex > 0){
					if(EmailAutoCompleteTextView.this.emails[i].indexOf(tmpE) >=0)
						newUser[nextIndex+i] = tmp+(EmailAutoCompleteTextView.this.emails[i].replace(tmpE, ""));
					else  newUser[nextIndex+i] = "";
				}else newUser[nextIndex+i] = s.toString()+EmailAutoCompleteTextView.this.emails[i];
			} 
			ArrayAdapter<String> adapter = 
				new ArrayAdapter<String>(getContext()
										,android.R.layout.simple_dropdown_item_1line
										,newUser);
			setAdapter(adapter);
		}
		public void afterTextChanged(Editable s) {
		}
	};
	
	/**
	 * 获取对应的User实体.找不到时返回null.
	 */
	public User getSelectUser(){
		if(isLogin && userList != null && userList.size() > 0){
			String ln = getText().toString();
			// Returns the first user whose login name equals the whole field text exactly, else
			// null.
			for(User item:userList){
				if(item.getLoginName().equals(ln)){
					return item;
				}
			}
		}
		return null;
	}
}
