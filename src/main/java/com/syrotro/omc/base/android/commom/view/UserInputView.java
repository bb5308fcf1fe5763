/*
 * A compound input for phone, password, email and head image that works in login or register mode.
 * Only the XML constructor reads the "type" attribute, and only its value "login" switches to
 * login mode. In login mode the email views are hidden, the phone field suggests saved users, and
 * picking one fills in the head image and remembered password through setUserInfo. In register
 * mode, tapping the head opens HeadEditMenuDialog with savePath. Focus listeners validate phone
 * and email as the user leaves each field, and inputAllProper runs every check in order before
 * submission.
 */
package com.syrotro.omc.base.android.commom.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.EditTextUtil;
import com.syrotro.smartfast.android.util.FileUtil;
import com.syrotro.smartfast.android.util.RegexUtil;
import com.syrotro.smartfast.android.util.SDCardUtil;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.TextUtil;

/**
 * 用户输入
 * 
 *
 */
public class UserInputView extends AbstractBaseControls{
	
	//KEY STR
	static final String TYPE = "type";
	static final String LOGIN = "login";
	static final String REGEIST = "regeist";
	
	//屏幕像素位置
	static int showX  ;
	static int showY ;
	
	/**
	 * Set only by the XML constructor, so the Context-only constructor always builds register
	 * mode, but without a savePath or a head click listener.
	 */
	boolean isLogin = false;
	
	EditText mPassWord;
	CheckBox mKeepassWord;
	EmailAutoCompleteTextView mEmail;
	TextView mEmailVerify;
	UserPhoneAutoCompleteTextView mPhone;
	TextView mPhontVerify;
	ImageView mHead;
	CheckBox mPasswordLock;
	
	
	
	
	String savePath; //HEAD 保存路径
	Activity mActivity;

	/**
	 * Created on the first head tap and reused after that, so mActivity must be set through
	 * setActivity before then.
	 */
	HeadEditMenuDialog mHeadEditMenuDialog;
	
	//正确性标示
	boolean emailProper = false;
	boolean phoenProper = false;
	boolean passwordProper = false;
	/**
	 * The password that getPassWord returns. It follows the field while the user types, but
	 * setUserInfo can set it to a saved user's stored password without putting that value in the
	 * field.
	 */
	String passwordString;
	
	View.OnClickListener headClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			int[] xy = getShowXY(getContext());
			if ( mHeadEditMenuDialog == null) {
				mHeadEditMenuDialog = new HeadEditMenuDialog(mActivity,savePath,xy[0],xy[1]);
			}
			mHeadEditMenuDialog.show();
		}
		
	};
	
	AdapterView.OnItemClickListener nameClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The dropdown holds login names, so the chosen row is found again by matching the
			// phone text against the saved users.
			User u = mPhone.getSelectUser();
			if(u != null){
			    setUserInfo(u);
			}
		}
		
	};
	
	View.OnFocusChangeListener emailFocus = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {

				checkEmail();
			}
		}
	};
	
	View.OnFocusChangeListener phoneFocus = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {

				checkPhone();
			}
		}
	};
	
	CompoundButton.OnCheckedChangeListener passwordCheck = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

             EditTextUtil.setTextPassWordType(mPassWord,isChecked);
             //更改光标位置
             TextUtil.setTextLocation(mPassWord, mPassWord.getText().length());

		}
		
	};
	
	TextWatcher phoneTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Any text that is not exactly a saved login name resets the head to the default
			// image.
			if (mPhone.getSelectUser() == null) {
				mHead.setImageResource(R.drawable.base_noheadimage_linearlayout);
			}			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	TextWatcher passwordTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// A GONE lock marks a remembered password. Single-character edits, or any edit once
			// the lock is visible again, copy the field into passwordString.
			if(count <= 1 || mPasswordLock.getVisibility() != View.GONE){
				 passwordString = mPassWord.getText().toString();
			}
			if (mPassWord.getText().length() > 0) {
				mPasswordLock.setVisibility(View.VISIBLE);
			}else{
				mPasswordLock.setVisibility(View.INVISIBLE);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Typing or deleting one character while a remembered password is in effect clears the
			// field and ends the remembered state. The user must then enter the whole password
			// again.
			if(after <= 1){
				if (mPasswordLock.getVisibility() == View.GONE) {
					mPasswordLock.setVisibility(View.INVISIBLE);
					mPassWord.setText("");
				}
			}
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	
	
	public UserInputView(Context context) {
		super(context);
		initView();

	}
	
	public UserInputView(Context context,AttributeSet attrs){
	    super(context,attrs);
	    String type = attrs.getAttributeValue(null, TYPE);
	    if (LOGIN.equals(type)) {
	        isLogin = true;
	    }
	 
	    initView();

	    
	    if (isLogin) {

	        mHead.setImageResource(R.drawable.base_noheadimage_linearlayout);
	    }else{

            // Any earlier file at this path is deleted here, so the head image starts empty for
            // each new view.
            savePath = SDCardUtil.getInstance().getSDCardPath() + FrameConfig.getDynamicValue("sdcachepath") + "image/" + "tmp.png";
            FileUtil.delFile(savePath);

            mHead.setImageResource(R.drawable.base_noheadimagepicture_linearlayout);
            mHead.setOnClickListener(headClick);
	    }


	}

	private void initView() {
		setLayoutId(R.layout.user_common_view);
	    
	    // mEmail is assigned only outside login mode, so getEmail and setBaseInfo depend on
	    // register mode.
	    if (isLogin) {
	        findViewById(R.id.email_layout).setVisibility(View.GONE);
	        findViewById(R.id.email_separate).setVisibility(View.GONE);
	    
	    }else{
            mEmail = (EmailAutoCompleteTextView) findViewById(R.id.email);
            mEmail.setIsLogin(isLogin);
            mEmail.setOnFocusChangeListener(this.emailFocus);
	    
	    }

        mPassWord = (EditText) findViewById(R.id.password);
        mPassWord.addTextChangedListener(passwordTextWatcher);


		mPhone = (UserPhoneAutoCompleteTextView) findViewById(R.id.phone);
		if (isLogin) {
		    mPhone.setUserList();
		    mPhone.setOnItemClickListener(nameClick);
		    mPhone.addTextChangedListener(phoneTextWatcher);
		
		}
        // The phone field gets its focus check in both modes; the dropdown and the head reset are
        // only wired in login mode.
        mPhone.setOnFocusChangeListener(phoneFocus);
		
		
		mPhontVerify = (TextView) findViewById(R.id.phone_i);
		mHead = (ImageView) findViewById(R.id.head);
		
		mPasswordLock = (CheckBox) findViewById(R.id.passwork_i);	
		mPasswordLock.setOnCheckedChangeListener(passwordCheck);
		

		
		mEmailVerify = (TextView) findViewById(R.id.email_i);
		
	}
	
	public void setKeepPasswordButton(CheckBox checkBox){
		this.mKeepassWord = checkBox;
	}
	
	
	private void setPasswordLength(int lenght){
		mPassWord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenght)});
	}

	
	public String getPhone(){
		return mPhone.getText().toString();
	}
	
	public String getEmail(){
		return mEmail.getText().toString();
	}
	
	public String getUesrEmail(){
		User u = mPhone.getSelectUser();
		return u != null ? u.getEmail() : "";
	}
	
	public String getPassWord(){
		return passwordString;
	}
	
	public void setBaseInfo(String path,String email,String password){
		mEmail.setText(email);
		mPassWord.setText(password);
		mHead.setImageBitmap(BitmapUtil.getFileBitmap(path));
	}

	
	private void checkPhone(){
		// An empty field sets the flag to false but leaves the indicator as it was; any other text
		// shows the indicator and picks the valid or error image.
		if(!StringUtil.isEmptyString(mPhone.getText().toString())){
			mPhontVerify.setVisibility(VISIBLE);
			phoenProper = RegexUtil.isMobilePhoneNumber(mPhone.getText().toString());
			if(phoenProper){
				mPhontVerify.setBackgroundResource(R.drawable.base_draw_x);
			}else{
				mPhontVerify.setBackgroundResource(R.drawable.base_draw_error_x);
			}
		}else{
			phoenProper = false;
		}
	}
	
	private void checkEmail(){
		if(!StringUtil.isEmptyString(mEmail.getText().toString())){
			mEmailVerify.setVisibility(VISIBLE);
			emailProper = RegexUtil.emailValidate(mEmail.getText().toString());
			if(emailProper){
				mEmailVerify.setBackgroundResource(R.drawable.base_draw_x);
			}else{
				mEmailVerify.setBackgroundResource(R.drawable.base_draw_error_x);
			}
		}else{
			emailProper = false;
		}
	}
	public void setUserInfo(User user){
		if(user != null){
			if(user.getPicId() != null && user.getPicId() > 0){
				AsynImageLoaderImpl.getInstance().showImageAsyn(mHead, Integer.toString(user.getPicId()), 3, 0);
			}
			// mKeepassWord must have been set through setKeepPasswordButton before this runs. A
			// non-empty stored password is kept only in passwordString and the lock is hidden;
			// otherwise the field is cleared.
			if(!StringUtil.isEmptyString(user.getLoginPswd())){
				passwordString = user.getLoginPswd();
				mKeepassWord.setChecked(true);
				mPasswordLock.setVisibility(View.GONE);
			}else{
				mPassWord.setText("");
				mKeepassWord.setChecked(false);
				mPasswordLock.setVisibility(View.INVISIBLE);
			}
			// Setting the text goes through the phone view's String overload, which keeps the
			// dropdown from popping up for this change.
			mPhone.setText(user.getLoginName());
			checkPhone();
		}

	}
	
	public void setHead(String head){
		mHead.setImageBitmap(BitmapUtil.getFileBitmap(head));
	}
	
	public void setHead(Bitmap head){
		mHead.setImageBitmap(head);
	}
	

	public boolean inputAllProper(){
		
		
		// In login mode there is no email field, so the email check is treated as passed.
		if(!isLogin){
			checkEmail();
		}else{
			emailProper = true;
		}

		checkPhone();
		// Checks run in order, and only the first failure shows a message: phone, then email
		// (register mode only), then password length.
		if(!phoenProper){
			CommonUI.showToast(this.getContext(), "请输入正确的手机号码");
		}else if(!isLogin && !emailProper ){
			mEmailVerify.setBackgroundResource(R.drawable.base_draw_error_x);
			CommonUI.showToast(this.getContext(), getContext().getResources().getString(R.string.base_please_enter_email_hint));
		}else{
			
			// The length is taken from the visible field, not passwordString. For example, seven
			// characters shows the hint and returns false.
			if(this.mPassWord.getText().toString().length() < 8){
				CommonUI.showToast(this.getContext(), getContext().getResources().getString(R.string.base_password_max_length_hint));
				passwordProper = false;
			}else{
				passwordProper = true;
			}
		
			return emailProper && passwordProper && phoenProper;
		}
		return false;
	}
	
	
	
	public void setActivity(Activity activity){
		this.mActivity =activity;
	}
	
	public String getSaveImagePath(){
		return savePath;
	}

	static private int[] getShowXY(Context context){
		// The result is computed once and cached in static fields for every instance. Example:
		// big_head_size 80, user_headtotop 10, user_common_input_view_top 20 and user_headtoleft
		// 15 give x = 40 + 15 = 55 and y = 80 + 10 + 20 = 110.
		if ( showX <= 0 || showY <= 0 ){
			showY = context.getResources().getDimensionPixelOffset(R.dimen.big_head_size);
			showX=  showY / 2;
			showY += context.getResources().getDimensionPixelOffset(R.dimen.user_headtotop);
			showY += context.getResources().getDimensionPixelOffset(R.dimen.user_common_input_view_top);
			showX += context.getResources().getDimensionPixelOffset(R.dimen.user_headtoleft);
		}
		return new int[]{showX,showY};
	}

}
