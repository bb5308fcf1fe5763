/*
 * Form for posting a new message to the airport message board. initView wires the buttons and
 * input fields, creates the handler and wraps AirportLeaveMessageBC in a proxy. initData pre-fills
 * the name and phone from the User held by DefaultNetConfig. Tapping submit runs
 * validateInputView, which checks the fields in a fixed order and stops at the first failure; that
 * field gets focus and errorMsg is shown. If every field passes, the fields are copied into a
 * submission object and sent with saveWords. A reply with request code 3 and status 0 sets result
 * code 4 and closes the screen; any other status shows a hint.
 */
package com.syrotro.omc.airport.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.bc.AirportLeaveMessageBC;
import com.syrotro.omc.airport.android.bc.IAirportLeaveMessageBC;
import com.syrotro.omc.airport.android.model.AirportLeaveMessageSubmition;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 创建留言板 Activity
 *
 */
public class AirportLeaveMessageCreateActivity extends Activity implements android.view.View.OnClickListener {
	
	private Context context;
	
	private Button submitLeaveMsgBtn;
	private Button returnBtn;
	
	private EditText editTextTitle;
	private EditText editTextUsername;
	private EditText editTextPhone;
	private EditText editTextEmail;
	private EditText editTextContent;	
	
	/**
	 * Written by validateInputView together with the field it returns, and read in onClick right
	 * after validation.
	 */
	private String errorMsg;

	private String username;
	private String mobile;
	
	private IAirportLeaveMessageBC airFeedbackBC;
	private AirportLeaveMessageSubmition airFeedbackCommit;
	
	private Handler handler;
	/**
	 * Request code passed to saveWords and matched in handleMessage.
	 */
	private static final int AIRPORT_LEAVE_MESSAGE_SAVE_REQUEST = 3;
	/**
	 * Result code handed back to the launching activity after a successful save.
	 */
	private static final int INTENT_CREATE_LEAVE_MESSAGE_RESULT = 4;
	
	/**
	 * Pattern.matches must match the whole input: a 1, one character from the class, then nine
	 * digits, 11 characters in all. For example, 13812345678 passes, while 12812345678 fails at
	 * the second character.
	 */
	private static final String PHONE_REGEX = "^1[3|4|5|8][0-9]\\d{8}$";
	private static final String EMAIL_REGEX = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			
		setContentView(R.layout.airport_leave_message_create);
		
		initView();
		
		initData();
	}
	
	private void initView(){
		context = this;
		
		TextView titleView = (TextView)findViewById(R.id.titletext);
		titleView.setText(this.getString(R.string.airport_leave_message_create_caption));
	
		returnBtn = (Button)findViewById(R.id.leftbutton);
		returnBtn.setOnClickListener(this);
		
		submitLeaveMsgBtn = (Button)findViewById(R.id.rightbutton);
		submitLeaveMsgBtn.setBackgroundResource(R.drawable.airport_save_bg_x);
		submitLeaveMsgBtn.setOnClickListener(this);
		
		editTextTitle = (EditText)findViewById(R.id.msg_title);		
		editTextUsername = (EditText)findViewById(R.id.msg_username);		
		editTextPhone = (EditText)findViewById(R.id.msg_phone);		
		editTextEmail = (EditText)findViewById(R.id.msg_email);		
		editTextContent = (EditText)findViewById(R.id.msg_content);
		
		initHandler();
		
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		airFeedbackBC = (IAirportLeaveMessageBC)proxy.getProxyInstance(new AirportLeaveMessageBC());
	}
	
	private void initData(){
		// Casts the stored user object to User and reads its name and mobile number for
		// pre-filling.
		User user = (User)DefaultNetConfig.getInstance().getUserObject();
		username = user.getUserName();
		mobile = user.getMobile();
		editTextUsername.setText(username);
		editTextPhone.setText(mobile);
	}

	/**
	 * Copies the raw text without trimming, even though the emptiness checks trim it.
	 */
	private AirportLeaveMessageSubmition getInputData(){
		AirportLeaveMessageSubmition afbc = new AirportLeaveMessageSubmition();
		afbc.setTitle(editTextTitle.getText().toString());
		afbc.setName(editTextUsername.getText().toString());
		afbc.setPhoneNum(editTextPhone.getText().toString());
		afbc.setEmail(editTextEmail.getText().toString());
		afbc.setContent(editTextContent.getText().toString());
		return afbc;
	}
	
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// msg.obj is cast to a result map before the switch, for whatever message arrives.
				Map<String, Object> result =  (Map<String, Object>)msg.obj;
				switch (msg.what) {
					case AIRPORT_LEAVE_MESSAGE_SAVE_REQUEST:
						disposeLeaveMessageSaveRequest(result);
						break;
					default:
						break;
				}
			}
		};
	}
	
	private void disposeLeaveMessageSaveRequest(Map<String, Object> result){
		Integer requestStatusCode = (Integer)result.get("requestStatusCode");
		// The Integer status is unboxed for the comparison; 0 means the save succeeded.
		if (requestStatusCode == 0) {
			// The caller receives result code 4 in onActivityResult.
			setResult(INTENT_CREATE_LEAVE_MESSAGE_RESULT);
			finish();
		} else {
			String errorHintMsg = ClientExceptionUtil.getExceptionHintMsg(requestStatusCode);
			Toast.makeText(context, errorHintMsg, Toast.LENGTH_SHORT).show();
		}	
	}
	
	@Override
	public void onClick(View v) {
		if(submitLeaveMsgBtn.equals(v)){
			EditText inputView = validateInputView();
			if(inputView != null){
				// Moves the cursor to the first field that failed, so the toast and the focus
				// point at the same field.
				inputView.requestFocus();
				CommonUI.showToast(this, errorMsg);
			}else{
				airFeedbackCommit = getInputData();
				airFeedbackBC.saveWords(airFeedbackCommit, handler, AIRPORT_LEAVE_MESSAGE_SAVE_REQUEST);
			}
		}else if(returnBtn.equals(v)){
			finish();
		}
	}
	
	/**
	 * 初始化验证
	 * @return EditText 表单验证后为空则没有非法输入
	 */
	private EditText  validateInputView(){
		EditText nullInputView = null;
		// The order of checks decides which error is shown: title, username, phone empty, phone
		// format, email empty, email format, then content. A blank title together with a bad phone
		// reports only the title.
		if(!validateInputViewEmpty(editTextTitle)){
			errorMsg = getString(R.string.airport_leave_message_validation_errMsg_title_empty);
			nullInputView = editTextTitle;
		}else if(!validateInputViewEmpty(editTextUsername)){
			errorMsg = getString(R.string.airport_leave_message_validation_errMsg_username_empty);
			nullInputView = editTextUsername;
		}else if(!validateInputViewEmpty(editTextPhone)){
			errorMsg = getString(R.string.airport_leave_message_validation_errMsg_phone_empty);
			nullInputView = editTextPhone;
		}else if(!validateInputViewPhoneFormat(editTextPhone)){
			errorMsg = getString(R.string.airport_leave_message_validation_errMsg_phoneformat_error);
			nullInputView = editTextPhone;
		}else if(!validateInputViewEmpty(editTextEmail)){
			errorMsg = getString(R.string.airport_leave_message_validation_errMsg_email_empty);
			nullInputView = editTextEmail;
		}else if(!validateInputViewEmailFormat(editTextEmail)){
			errorMsg = getString(R.string.airport_leave_message_validation_errMsg_emailformat_error);
			nullInputView = editTextEmail;
		}else if(!validateInputViewEmpty(editTextContent)){
			errorMsg = getString(R.string.airport_leave_message_validation_errMsg_content_empty);
			nullInputView = editTextContent;
		}
		return nullInputView;
	}
	
	/**
	 * 验证输入的手机号
	 */
	private boolean validateInputViewPhoneFormat(EditText et){
		return Pattern.matches(PHONE_REGEX, et.getText().toString());
	}
	
	/**
	 * 验证输入的email
	 */
	private boolean validateInputViewEmailFormat(EditText et){
		return Pattern.matches(EMAIL_REGEX, et.getText().toString());
	}
	
	/**
	 * 验证输入不能为空
	 */
	private boolean validateInputViewEmpty(EditText et){
		// Trimming first makes a field holding only spaces count as empty.
		return StringUtil.isEmptyString(et.getText().toString().trim()) == false;
	}
	
}
