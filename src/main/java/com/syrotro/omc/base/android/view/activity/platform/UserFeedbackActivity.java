/*
 * Lets the user type feedback of up to 140 characters and send it with the screen size in pixels
 * and the app version. A text watcher updates a remaining-characters counter and trims input past
 * the limit. The send button is disabled on tap and enabled again either when the text is empty or
 * when the reply reaches the handler. submit builds the payload and passes it, with the handler
 * and a message code, to a proxy-wrapped business component. The handler reads a result value from
 * the reply map, shows a toast and closes the screen on success.
 */
package com.syrotro.omc.base.android.view.activity.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUserFeedbackBC;
import com.syrotro.omc.base.android.bc.UserFeedbackBC;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.Map;

public class UserFeedbackActivity extends AbstractActivity {

	/**
	 * The plain instance built in initView is replaced in submit by a proxied one, and only the
	 * proxied one sends.
	 */
	IUserFeedbackBC userFeedbackBC;

	Button backButton;
	Button sendButton;
	EditText textAreaEditText;
	TextView count;

	/**
	 * Character limit used by both the counter text and the trimming in afterTextChanged.
	 */
	int num = 140;

	CancelProgressDialog mCancelProgressDialog;

	static final int USERFEEDBACK_HANDLE = 1;
	boolean isSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_feedback);
		initView();
	}

	private void initView() {

		userFeedbackBC = new UserFeedbackBC();
		backButton = (Button) findViewById(R.id.leftbutton);
		backButton.setOnClickListener(clickListener);
		sendButton = (Button) findViewById(R.id.send);
		sendButton.setOnClickListener(clickListener);

		textAreaEditText = (EditText) findViewById(R.id.text_area);
		count = (TextView) findViewById(R.id.count);
		textAreaEditText.addTextChangedListener(textWatcher);

		mCancelProgressDialog = new CancelProgressDialog(this);
		mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {

			@Override
			public void cancel() {

			}
		});
		mCancelProgressDialog.setTitle("正在发送...");
	}

	TextWatcher textWatcher = new TextWatcher() {
		private int selectionStart;
		private int selectionEnd;

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

			// The counter shows what is left of the limit, e.g. 30 characters typed gives
			// "110/140", and it can go negative while the text is over the limit.
			int number = num - s.length();
			count.setText(number + "/" + num);

			selectionStart = textAreaEditText.getSelectionStart();
			selectionEnd = textAreaEditText.getSelectionEnd();
			// Past the limit, one character just before the cursor is removed, using cursor
			// positions read before the deletion.
			if (s.length() > num) {
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionEnd;
				textAreaEditText.setText(s);
				textAreaEditText.setSelection(tempSelection);
			}
		}

	};

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.leftbutton) {

				finish();

			} else if (v.getId() == R.id.send) {
                // Disabled so a second tap can't start another request while one is pending.
                sendButton.setClickable(false);
				submit();

			}

		}
	};

	private void submit() {

		String feedbackMessage = textAreaEditText.getText().toString();
		// Empty text is rejected locally, and the button is enabled again because no reply will
		// arrive.
		if (StringUtil.isNullOrEmpty(feedbackMessage)) {
			CommonUI.showToast(this, "反馈信息不能为空");
			sendButton.setClickable(true);

		} else {
			//设备屏幕宽高
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;

			//应用软件版本号
			String appversion = getAppVersionCode(this);

			AccessServerBCProxy proxy = new AccessServerBCProxy(false);
			userFeedbackBC = (IUserFeedbackBC) proxy
					.getProxyInstance(new UserFeedbackBC());
			// Gets the handler and USERFEEDBACK_HANDLE so the outcome can come back as a message
			// to sendUserFeedbackFinish.
			userFeedbackBC.sendUserFeedback(screenWidth, screenHeight,
					appversion, feedbackMessage, sendUserFeedbackFinish,
					USERFEEDBACK_HANDLE);

		}
	}

	private final Handler sendUserFeedbackFinish = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, even one with a null obj or an unknown result, enables the button again
			// and closes the dialog before the result is checked.
			sendButton.setClickable(true);
			mCancelProgressDialog.cancel();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
                Map<String, Object> result = (Map<String, Object>) msg.obj;
				String resultValue = null;
				if (result.get("resultValue") != null) {
					resultValue = result.get("resultValue").toString();
				}
				// The value is compared as text: "1" shows success and finishes, "-1" shows
				// failure, "-2" shows that the message is empty, and any other value shows
				// nothing.
				if ("1".equals(resultValue)) {
					CommonUI.showToast(UserFeedbackActivity.this, "发送成功");
					UserFeedbackActivity.this.finish();
				} else if ("-1".equals(resultValue)) {
					CommonUI.showToast(UserFeedbackActivity.this, "发送失败");
				} else if ("-2".equals(resultValue)) {
					CommonUI.showToast(UserFeedbackActivity.this, "反馈信息不能为空");
				}

			}

		}
	};

	@Override
	public void finish() {
		// The result code is 1 only when isSuccess is true, and -1 otherwise.
		if (isSuccess) {
			setResult(1);
		} else {
			setResult(-1);
		}
		super.finish();
	}

	/**
	 * Returns the part of versionName before its first hyphen, e.g. "2.3.1-beta" gives "2.3.1". A
	 * name with no hyphen, a null name or a failed lookup all give an empty string.
	 */
	private String getAppVersionCode(Context context) {
		String appversion = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			String version = info.versionName;

			if (version != null && (version.indexOf("-")) >= 0) {
				appversion = version.substring(0, version.indexOf("-"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return appversion;
	}
}
