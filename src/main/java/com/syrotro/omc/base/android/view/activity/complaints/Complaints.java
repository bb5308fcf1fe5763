/*
 * Screen for filing a complaint or consultation. It loads the department list from the server and
 * fills name, gender, ID card, mobile and email from the logged-in user. It can also fill title
 * and body from intent extras. Both server calls go through one proxied business object and report
 * to the same Handler, which tells them apart by msg.what. On submit it runs verification(), shows
 * a progress dialog and sends the form; a non-empty server reply sets a result code and closes the
 * screen.
 */
package com.syrotro.omc.base.android.view.activity.complaints;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IMyComplaintsBC;
import com.syrotro.omc.base.android.bc.MyComplaintsBC;
import com.syrotro.omc.base.android.bo.ComplaintsOrgs;
import com.syrotro.omc.base.android.commom.view.NoneBackGroundInputCheckBox;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.control.SimpleSpinner;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.KeyBoardUtil;
import com.syrotro.smartfast.android.util.RegexUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.List;
import java.util.Map;

public class Complaints extends AbstractActivity{

	/**
	 * Codes passed with each server call so getMessageFinish can tell the org-list reply from the
	 * submit reply; they only need to differ from each other.
	 */
	private static final int GETORGLIST_HANDLE=1;;
	
	private static final int SUBMIT_HANDLE=2;
	
	//同意声明
	NoneBackGroundInputCheckBox isOpen;
	NoneBackGroundInputCheckBox title;
	NoneBackGroundInputCheckBox body;
	NoneBackGroundInputCheckBox name;
	RadioButton boy,girl;
	NoneBackGroundInputCheckBox idcard;
	NoneBackGroundInputCheckBox phone;
	NoneBackGroundInputCheckBox email;
    SimpleSpinner orgs;   //哪个部门

	
    CancelProgressDialog mCancelProgressDialog;
	IMyComplaintsBC myComplaintsBC=null;
	
	/**
	 * Holds the raw "flag" extra; any non-null value, not only the one setContent matches, makes a
	 * successful submit return result code 20 instead of 1.
	 */
	String fromMyVoice=null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaints);

		// The proxied business object must exist before initView runs, because initOrgList uses it
		// at once.
		AccessServerBCProxy mProxy=new AccessServerBCProxy(false);
		myComplaintsBC=(IMyComplaintsBC) mProxy.getProxyInstance(new MyComplaintsBC());
		
		initView();
	}
	
	private void initView()
	{
		initTitle();

		// orgs must be bound before initOrgList starts the request, since the reply handler fills
		// this spinner.
		orgs=(SimpleSpinner) findViewById(R.id.orgs);
		initOrgList();
		
		//加载信息
		User u=(User) DefaultNetConfig.getInstance().getUserObject();
		
		title=(NoneBackGroundInputCheckBox) findViewById(R.id.title);
		body=(NoneBackGroundInputCheckBox) findViewById(R.id.body);
		
		name=(NoneBackGroundInputCheckBox) findViewById(R.id.name);
		name.setText(u.getUserName());
		boy=(RadioButton) findViewById(R.id.boy);
		girl=(RadioButton) findViewById(R.id.girl);
		// Only a sex value of 2 checks girl; null or any other value leaves the layout's default
		// selection.
		if(u.getSex()!=null&&u.getSex().intValue()==2)
    		girl.setChecked(true);
		
		idcard=(NoneBackGroundInputCheckBox) findViewById(R.id.idcard);
		idcard.setText(StringUtil.nullToEmpty(u.getIdCard()));
		phone=(NoneBackGroundInputCheckBox) findViewById(R.id.phone);
		phone.setText(StringUtil.nullToEmpty(u.getMobile()));

		
		email=(NoneBackGroundInputCheckBox) findViewById(R.id.email);
		email.setText(StringUtil.nullToEmpty(u.getEmail()));
		
		isOpen=(NoneBackGroundInputCheckBox) findViewById(R.id.isopen);
		isOpen.setIsCheck(true);
		
		// Runs after every field is bound, so intent-supplied title and body can overwrite them.
		setContent();
	}
	
	/**
	 * 从“我的呼声”过来
	 * 设置标题和内容
	 */
	private void setContent(){
		Intent intent=this.getIntent();
		if(intent!=null){
			fromMyVoice=intent.getStringExtra("flag");
			// Title and content extras are read only for this exact flag; any other flag still
			// sets fromMyVoice but leaves both fields empty.
			if(fromMyVoice!=null&&fromMyVoice.equals("to_12345")){
			String titleStr=intent.getStringExtra("title");
			String contentStr=intent.getStringExtra("content");
			if(titleStr!=null)
				title.setText(titleStr);
			if(contentStr!=null)
				body.setText(contentStr);
			}
		}
	}

	private void initOrgList()
	{
		myComplaintsBC.getOrgsList(this,getMessageFinish, GETORGLIST_HANDLE);
	}
    //标题绑定事件
	private void initTitle()
	{
		findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Complaints.this.finish();
			}
		});
		((TextView)(findViewById(R.id.titletext))).setText("12345市民热线");
		
		Button topSubmitButton=((Button)(findViewById(R.id.rightbutton)));
		topSubmitButton.setOnClickListener(submitClick);
		topSubmitButton.setBackgroundResource(R.drawable.common_put_x);
	}
	
	//点击事件
	View.OnClickListener submitClick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
    		if(Complaints.this.verification())
    		{
    			// The dialog is built on the first valid submit and reused on later ones; its
    			// cancel callback does nothing.
    			if(mCancelProgressDialog==null)
    			{
    				mCancelProgressDialog=new CancelProgressDialog(Complaints.this);
    				mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {
						
						@Override
						public void cancel() {
						}
					});
    			}
    			mCancelProgressDialog.show("正在提交..");
    			
    			// Hides the soft keyboard so it does not cover the progress dialog.
    			KeyBoardUtil.publicHideKeyWord(Complaints.this);
        		
        		User u=(User) DefaultNetConfig.getInstance().getUserObject();
        		// Name and mobile are sent from the name and phone fields, which have been
        		// validated. Gender is sent as 1 when boy is checked, else
        		// 0. verification() has already ensured the selected org and its id are non-null.
        		myComplaintsBC.submitComplaints(u.getUserId(), ((ComplaintsOrgs)orgs.getSelectObject()).getId(), title.getText(),
        				body.getText(), name.getText(), boy.isChecked()?1:0, idcard.getText(),
        				phone.getText(), "", email.getText(), "", "", isOpen.isChecked(), getMessageFinish, SUBMIT_HANDLE);
        		
    		}
		}
	};
	
	/**
	 * 验证
	 * @return
	 */
	private boolean verification()
	{
		boolean result=true;
		// Checks run in a fixed order and stop at the first failure, so only one toast shows; e.g.
		// a chosen org with the one-character name "A" passes the empty check, fails the length
		// check, and the ID card is never checked.
		if(orgs.getSelectObject()==null||((ComplaintsOrgs)orgs.getSelectObject()).getId()==null)
		{
			result=false;
			CommonUI.showToast(this.getApplicationContext(), context.getResources().getString(R.string.base_please_select_orgs_hint));
		}
		else if(StringUtil.isEmptyString(name.getText()))
		{
			result=false;
			CommonUI.showToast(this.getApplicationContext(), context.getResources().getString(R.string.base_enter_name_hint));
		}
		else if(name.getText().length()<=1)
		{
			result=false;
			CommonUI.showToast(this.getApplicationContext(), context.getResources().getString(R.string.base_enter_correct_name_hint));
		}
		else if(!RegexUtil.checkIdCard(this.idcard.getText()))
		{
			result=false;
			CommonUI.showToast(this.getApplicationContext(), context.getResources().getString(R.string.base_enter_correct_idcard_hint));
		}
		else if(!RegexUtil.isMobilePhoneNumber(this.phone.getText()))
		{
			result=false;
			CommonUI.showToast(this.getApplicationContext(), "请输入正确的联系方式");
		}
		else if(StringUtil.isEmptyString(title.getText()))
		{
			result=false;
			CommonUI.showToast(this.getApplicationContext(), context.getResources().getString(R.string.base_enter_theme_hint));
		}
		else if(StringUtil.isEmptyString(body.getText()))
		{
			result=false;
			CommonUI.showToast(this.getApplicationContext(), "请输入投诉、咨询内容");
		}
		else if(!RegexUtil.emailValidate(email.getText()))
		{
			result=false;
			CommonUI.showToast(this.getApplicationContext(), "请输入正确的邮箱");
		}
		return result;
	}
    
	private final Handler getMessageFinish=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg!=null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> result=(Map<String, Object>)msg.obj;
				List<ComplaintsOrgs> list;
				switch (msg.what){
					case GETORGLIST_HANDLE:
						list= (List<ComplaintsOrgs>) result.get("resultValue");
						// A null or empty list leaves the spinner unfilled, and verification then
						// blocks submitting.
						if(list!=null&&list.size()>0)
						{
							orgs.setList(list);
							// Preselects the first org, so once the list loads the org check only
							// fails for an entry whose id is null.
							orgs.setSelection(0,true);
							orgs.setPrompt(Complaints.this.context.getResources().getString(R.string.base_please_select_department_hint));
						}
						break;
					case SUBMIT_HANDLE:
		        		// The dialog exists here because a submit reply only follows a click that
		        		// created and showed it.
		        		mCancelProgressDialog.cancel();
		        		
		        		String data=null;
		        		if(result.get("resultValue")!=null)
		        			data=result.get("resultValue").toString();
		        		// Any non-empty resultValue counts as success; null or empty keeps the
		        		// form open with a failure toast so the user can resubmit.
		        		if(!StringUtil.isEmptyString(data)) {
		        			CommonUI.showToast(getApplicationContext(),"信息已提交到12345,请等待回复!");
		        			Complaints.this.setResult(1);
		        			if(fromMyVoice!=null){
		        				Complaints.this.setResult(20);//如果是"我的呼声"过来的
		        			}
						   finish();
		        		}
		        		else
		        			CommonUI.showToast(getApplicationContext(), "提交失败");
						break;

				}
			}
		}
	};

}
