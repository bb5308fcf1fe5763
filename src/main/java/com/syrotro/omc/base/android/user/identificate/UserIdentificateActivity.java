/*
 * Collects a phone number, an ID card number, a user name and a government website password,
 * checks them, and submits them for the user whose id comes in the launching intent. On creation
 * it builds views and watchers, attaches listeners, then asks a proxied user business object to
 * load the user; both that load and the later submit answer through mHandler, told apart by
 * msg.what. A loaded ID card number is shown masked, and until the user edits that field the
 * stored unmasked number is what gets validated and sent. The screen closes with a
 * UserIdentificateResultCode value: OK after a confirmed submit, BACK on back or cancel.
 */
package com.syrotro.omc.base.android.user.identificate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUserBC;
import com.syrotro.omc.base.android.bc.UserBCImpl;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.RegexUtil;

import java.util.Map;

public class UserIdentificateActivity extends AbstractActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	private Context mContext;

	private TextView activityTitle;
	private Button backBtn;
	private EditText identificatePhoneNum;
	private EditText identificateIdCardNum;
	private EditText identificateUserName;
	private EditText zhCitizenWebLoginPW;
	private Button identificateSubmit;
	private Button identificateCancel;
	private TextView identificateValidateHint;
	/**
	 * Taken from the "userId" intent extra, -1 when absent, and passed unchanged to both server
	 * calls.
	 */
	private int userId;
	private Handler mHandler;
	private IUserBC userBC;
	private StringBuffer idCardNo;
	private InputFilter[] idCardNoFilterArray;
	private User user;
	/**
	 * Written into the cached user object after a successful submit to mark it as bound.
	 */
	private final int hasBindedGovWeb = 1;
	private final int idCardNoMaxLength = 18;

	private static final int LOAD_USER_INFO_REQUEST = 1;
	private static final int LOAD_USER_IDENTIFICATE_CODE_REQUEST = 2;
	private static final int SUBMIT_USER_IDENTIFICATE_INFO_REQUEST = 3;

	// 身份证号编辑的过程中 中间输入位置
	private int midInsertLocation = -1;
	/**
	 * Counts text changes on the ID card field up to 2; while it is at most 1 a loaded user's
	 * stored ID number is used in place of the masked field text.
	 */
	private int idCardChange = 0;

	/**
	 * Set when a submit is sent and cleared when its reply arrives, so a second tap cannot send a
	 * duplicate request.
	 */
	private boolean identificating = false;

	// 身份证号是否重新刷新~~
	private boolean refreshIdCardNoText = false;
	private boolean refreshFocusLocation = false;

	private TextWatcher mTextChangeWatcher;
	private TextWatcher mIdCardTextChangeWatcher;
	boolean isFirstTime = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_user_to_gov);
		Intent intent = getIntent();
		userId = intent.getIntExtra("userId", -1);
		isFirstTime = intent.getBooleanExtra("isFirstTime", false);
		// initView must run first because it creates the watchers and views that registerListener
		// attaches to, and initData needs userBC and mHandler from it.
		initView();
		registerListener();
		initData();
	}

	private void initView() {
		mContext = this;
		backBtn = (Button) findViewById(R.id.leftbutton);
		activityTitle = (TextView) findViewById(R.id.titletext);
		activityTitle.setText(StringResUtil.getStringWithResId(mContext,
				R.string.user_identificate_activity_title));
		identificateValidateHint = (TextView) findViewById(R.id.identificate_validateHint);
		identificatePhoneNum = (EditText) findViewById(R.id.identificate_phoneNum);
		identificateIdCardNum = (EditText) findViewById(R.id.identificate_idCardNum);
		identificateUserName = (EditText) findViewById(R.id.identificate_userName);
		zhCitizenWebLoginPW = (EditText) findViewById(R.id.identificate_loginGovPW);
		identificateSubmit = (Button) findViewById(R.id.identificate_submit);
		identificateCancel = (Button) findViewById(R.id.identificate_cancel);
		initHandler();
		initTextChangeWatcher();
		initIdCardTextChangeWatcher();

		AccessServerBCProxy bcProxy = new AccessServerBCProxy(false);
		userBC = (IUserBC) bcProxy.getProxyInstance(new UserBCImpl());
		idCardNo = new StringBuffer();
		// A first-time visit shows only the cancel button to leave; otherwise only the title bar
		// back button, and both paths end with the same BACK result.
		if (isFirstTime) {
			backBtn.setVisibility(View.INVISIBLE);
		} else {
			identificateCancel.setVisibility(View.GONE);
		}
	}

	private void initTextChangeWatcher() {
		mTextChangeWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Any edit to these fields clears a stale validation message before the new text
				// lands.
				hideValidateHintInfo();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}

	private void initIdCardTextChangeWatcher() {
		mIdCardTextChangeWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				hideValidateHintInfo();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 首次编辑时清空自动填充的身份证号掩码
				if (idCardChange < 1) {
					// First change, normally the load filling in the masked number: counted but
					// kept.
					idCardChange++;
				} else if (idCardChange == 1 && user != null && user.getIdCard() != null) {
					// Second change, once a loaded user has an ID card: the whole masked text is
					// wiped so the user retypes the full number, and the count reaching 2 switches
					// getIdCardNo to the field text.
					s.delete(0, s.length());
					idCardChange++;
				}
			}

		};
	}

	/**
	 * Returns a string of count asterisks; zero or a negative count gives an empty string.
	 */
	private String getMaskChar(int count) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++) {
			sb.append('*');
		}
		return sb.toString();
	}

	private void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Both server replies arrive as a map whose result sits under "resultValue";
				// msg.what holds the request code passed with the call.
				Map<String, Object> requestResult = (Map<String, Object>

				) msg.obj;

				if (msg.what == LOAD_USER_INFO_REQUEST) {
					disposeLoadUserBasicInfoResult(requestResult);
				}

				if (msg.what == SUBMIT_USER_IDENTIFICATE_INFO_REQUEST) {
					disposeIdentificateResult(requestResult);
				}
			}
		};
	}

	private void initIdCardNoInputFilter() {
		idCardNoFilterArray = new InputFilter[1];
		InputFilter maskIdCardFilter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {

				if (!refreshIdCardNoText) {
					if ((dest.length() + source.length()) > idCardNoMaxLength) {
						source = "";
					} else {
						if ((dest.length() + source.length()) <= idCardNoMaxLength
								&& dend == dstart) {
							idCardNo.insert(dstart, source);
						}
						if (dstart < dest.length() && dend == dstart) {
							midInsertLocation = dstart + 1;
							refreshIdCardNoText = true;
							String idNo = convertIdCardNoString(idCardNo
									.toString());
							identificateIdCardNum.setText(idNo);
							source = "";
						} else if (dest.length() > 1 && dend == dstart
								&& dest.length() < 16) {
							String maskStr = getMaskChar((end - start));
							source = maskStr;
						} else if (dend != dstart) {
							idCardNo.delete(dstart, dend);
						}
					}
				} else {
					refreshIdCardNoText = false;
					refreshFocusLocation = true;
				}
				return source;
			}
		};
		idCardNoFilterArray[0] = maskIdCardFilter;
	}

	/**
	 * Keeps the first two characters, masks positions 2 to 15 and shows anything from 16 on; e.g.
	 * an 18-char number becomes 2 chars, 14 stars and its last 2 chars, a 10-char one becomes 2
	 * chars and 8 stars. Null gives "".
	 */
	private String convertIdCardNoString(String idCardStr) {
		if (idCardStr != null) {
			idCardStr = idCardStr.trim();
			StringBuffer newIdCard = null;
			int idCardLength = idCardStr.length();
			// Up to two characters are shown unmasked since there is nothing to hide yet.
			if (idCardLength <= 2) {
				newIdCard = new StringBuffer(idCardStr);
			}
			if (idCardLength > 2 && idCardLength <= 16) {
				newIdCard = new StringBuffer(idCardStr.substring(0, 2));
				newIdCard.append(getMaskChar(idCardLength - 2));
			}
			if (idCardLength > 16) {
				newIdCard = new StringBuffer(idCardStr.substring(0, 2));
				newIdCard.append(getMaskChar(14));
				newIdCard.append(idCardStr.subSequence(16, idCardLength));
			}
			// The three length ranges cover every length, so newIdCard is always set here.
			return newIdCard.toString();
		} else {
			return "";
		}

	}

	private void registerListener() {
		identificateSubmit.setOnClickListener(this);
		identificateCancel.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		// Focusing any field also hides the validation hint, the same as typing does.
		identificatePhoneNum.setOnFocusChangeListener(this);
		zhCitizenWebLoginPW.setOnFocusChangeListener(this);
		identificateUserName.setOnFocusChangeListener(this);
		identificateIdCardNum.setOnFocusChangeListener(this);

		identificatePhoneNum.addTextChangedListener(mTextChangeWatcher);
		zhCitizenWebLoginPW.addTextChangedListener(mTextChangeWatcher);
		identificateUserName.addTextChangedListener(mTextChangeWatcher);

		// The ID card field gets its own watcher so the first real edit can clear the masked
		// number.
		identificateIdCardNum
				.addTextChangedListener(mIdCardTextChangeWatcher);

	}

	private String getEditTextContent(EditText editText) {
		return editText.getText().toString().trim();
	}

	private void initData() {
		// Asynchronous; the result reaches disposeLoadUserBasicInfoResult through mHandler with
		// LOAD_USER_INFO_REQUEST.
		userBC.getUserInfoById(userId, mHandler, LOAD_USER_INFO_REQUEST);
	}

	/**
	 * Checks fields in the order phone, ID card, user name, password and reports only the first
	 * empty one; a field of only spaces counts as empty.
	 */
	private boolean validate() {
		boolean validateResult = true;
		if (validateEmptyValue(identificatePhoneNum)) {
			displayValidateHint(StringResUtil.getStringWithResId(mContext,
					R.string.user_identificate_notAllowPhoneNumEmpt_hint));
			validateResult = false;
		} else if (validateEmptyValue(identificateIdCardNum)) {
			displayValidateHint(StringResUtil.getStringWithResId(mContext,
					R.string.user_identificate_notAllowIdCardNoEmpt_hint));
			validateResult = false;
		} else if (validateEmptyValue(identificateUserName)) {
			displayValidateHint(StringResUtil.getStringWithResId(mContext,
					R.string.user_identificate_notAllowUserNameEmpt_hint));
			validateResult = false;
		} else if (validateEmptyValue(zhCitizenWebLoginPW)) {
			displayValidateHint(StringResUtil.getStringWithResId(mContext,
					R.string.user_identificate_notAllowLoginGovWebPwEmpt_hint));
			validateResult = false;
		}
		return validateResult;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back key reports BACK to the caller before the default handling.
			setResult(UserIdentificateResultCode.IDENTIFICATED_BACK_CODE);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean validateEmptyValue(EditText editText) {
		if (editText == null) {
			throw new RuntimeException("editText 不能为空");
		}
		return "".equals(editText.getText().toString().trim());
	}

	/**
	 * Format checks run only after validate passes; returns null when all pass, else the hint for
	 * the first failure in the order phone, ID card, user name.
	 */
	private String inputDataValidate() {
		String dataValidateHint = null;
		if (!RegexUtil
				.isMobilePhoneNumber(getEditTextContent(identificatePhoneNum))) {
			dataValidateHint = StringResUtil
					.getStringWithResId(mContext,
							R.string.user_identificate_inputPhoneNumValidate_hint);
		} else if (!RegexUtil.checkIdCard(getIdCardNo())) {
			dataValidateHint = StringResUtil
					.getStringWithResId(mContext,
							R.string.user_identificate_result_validate_idCard_fail_hint);
		} else if (!validateUserName(getEditTextContent(identificateUserName))) {
			dataValidateHint = StringResUtil
					.getStringWithResId(mContext,
							R.string.user_identificate_inputUserNameValidate_hint);
		}
		return dataValidateHint;
	}

	/**
	 * While the field still shows a loaded user's masked number (count at most 1), that text would
	 * fail the ID check, so the stored full number is returned; with no loaded ID or after the
	 * field was cleared, the trimmed field text is used.
	 */
	private String getIdCardNo() {
		String idCardNumStr = (user == null || user.getIdCard() == null ||
				idCardChange > 1
				? getEditTextContent(identificateIdCardNum)
				: user.getIdCard());
		return idCardNumStr;
	}

	/**
	 * A user name passes with up to 10 characters, so 11 fails; the caller passes it already
	 * trimmed.
	 */
	private boolean validateUserName(String userName) {
		boolean validateUserNameResult = true;
		if (userName.length() > 10) {
			validateUserNameResult = false;
		}
		return validateUserNameResult;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(identificateSubmit)) {
			disposeUserIdentification();
		} else if (v.equals(backBtn)) {
			setResult(UserIdentificateResultCode.IDENTIFICATED_BACK_CODE);
			finish();
		} else if (v.equals(identificateCancel)) {
			setResult(UserIdentificateResultCode.IDENTIFICATED_BACK_CODE);
			finish();
		}
	}

	/**
	 * While a submit is pending, further taps only show an in-progress toast.
	 */
	private void disposeUserIdentification() {
		if (!identificating) {
			identificate();
		} else {
			String hintMsg = StringResUtil.getStringWithResId(mContext,
					R.string.user_identificate_in_progress);
			Toast.makeText(mContext, hintMsg, Toast.LENGTH_SHORT).show();
		}

	}

	private void identificate() {
		if (validate()) {
			String validateResult = inputDataValidate();
			if (validateResult == null) {
				// Set before the call so taps made while the request is in flight are blocked.
				identificating = true;
				// Logs the masked form so the full ID number is not written to the log.
				Log.i("mylife", "idCardNo--" + convertIdCardNoString(getIdCardNo()));
				userBC.userIdentificate(userId,
						getEditTextContent(identificatePhoneNum),
						getEditTextContent(identificateUserName),
						getIdCardNo(),
						getEditTextContent(zhCitizenWebLoginPW), mHandler,
						SUBMIT_USER_IDENTIFICATE_INFO_REQUEST);
				// The hint area doubles as a progress message until the reply replaces it or the
				// screen closes.
				displayValidateHint(StringResUtil.getStringWithResId(mContext,
						R.string.user_identificate_in_progress));
			} else {
				displayValidateHint(validateResult);
			}
		}
	}

	private void displayValidateHint(String validateResult) {
		identificateValidateHint.setText(validateResult);
		identificateValidateHint.setVisibility(View.VISIBLE);
	}

	/**
	 * Turns null into "" so setText never receives null; any other value is returned as is.
	 */
	public static String getText(String content) {
		if (content == null || "".equals(content)) {
			content = "";
		}
		return content;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			hideValidateHintInfo();
		}
	}

	private void hideValidateHintInfo() {
		identificateValidateHint.setText("");
		identificateValidateHint.setVisibility(View.GONE);
	}

	/**
	 * Updates the globally cached user from DefaultNetConfig, not the user field this screen
	 * loaded.
	 */
	private void updateUserInfo() {
		User user = (User) DefaultNetConfig.getInstance().getUserObject();
		user.setHasBindGovWeb(hasBindedGovWeb);
	}

	private void disposeLoadUserBasicInfoResult(
			Map<String, Object> requestResult) {
		// A null result leaves the fields empty and user null, so getIdCardNo then reads the field
		// text.
		user = (User) requestResult.get("resultValue");
		if (user != null) {
			identificatePhoneNum.setText(getText(user.getMobile()));
			identificateUserName.setText(getText(user.getUserName()));
			// This setText fires the ID card watcher, which is what counts as its first change.
			identificateIdCardNum.setText(convertIdCardNoString(user.getIdCard()));
		}
	}

	private void disposeIdentificateResult(Map<String, Object> requestResult) {
		// Cleared before checking the outcome, so a failed submit can be retried.
		identificating = false;
		VerificationDTO vd = (VerificationDTO) requestResult.get("resultValue");
		// Only status code 1001 counts as success; a null DTO or any other code keeps the screen
		// open with a failure hint.
		if (vd != null && vd.getStatusCode() == 1001) {
			Toast.makeText(
					mContext,
					StringResUtil.getStringWithResId(mContext,
							R.string.user_identificate_result_success_hint),
					Toast.LENGTH_SHORT).show();
			updateUserInfo();
			setResult(UserIdentificateResultCode.IDENTIFICATED_OK_CODE);
			finish();
		} else {
			displayValidateHint(StringResUtil
					.getStringWithResId(mContext,
							R.string.user_identificate_result_fail_hint));
		}
	}

}
