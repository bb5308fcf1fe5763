/*
 * Edits the user's nickname and returns it to the caller as an activity result. onCreate reads the
 * starting name from the "userName" extra, then runs initView, which compiles reg and creates
 * mTextWatcher. registerListener must run afterwards, because it attaches that watcher. While
 * typing, each insertion of three or more characters must fully match the pattern, or the text is
 * cut back to what preceded it. Text longer than ten characters is truncated. Save accepts a
 * trimmed name of 2 to 10 characters and returns it with RESULT_OK; cancel returns
 * RESULT_CANCELED.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户基本信息编辑页面
 * 
 */
public class UserBasicInfoUpdateActivity extends AbstractActivity implements
		View.OnClickListener
{
	/**
	 * 昵称最长长度
	 */
	private static final int NAME_MAX_LEN = 10;
	/**
	 * 昵称最短长度
	 */
	private static final int NAME_MIN_LEN = 2;
	private static final int SAVE_USER_NAME_REQUEST = 1;
	private Handler mHandler;
	private Context mContext;
	private String userName;
	private Button cancelButton;
	private Button saveButton;
	private TextView activityTitleTextView;
	private EditText userNameEditText;
	/**
	 * Set when filterExpression rewrites the field. The onTextChanged fired by that rewrite then
	 * skips filtering once and clears the flag, instead of filtering the new text again.
	 */
	private boolean resetText;
	/**
	 * Used with matches, so the whole inserted chunk must match, not just part of it.
	 */
	final private String reg = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}|[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]{3,}$";
	private TextWatcher mTextWatcher;
    private Pattern pattern=null;
    private final int expressionMinLength=3;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_information_basic);
		userName = getIntent().getStringExtra("userName");
		initView();
		registerListener();
	}
	/**
	 * 初始化输入框的筛选
	 */
	private void initTextWatcher()
	{
		mTextWatcher = new TextWatcher()
		{
			// This typing limit is separate from NAME_MAX_LEN, though both are 10. Save still
			// rechecks the trimmed length.
			final int userNameMaxLength = 10;
			int textChangeStart = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				// Records where the latest change began, so afterTextChanged can cut from that
				// point.
				textChangeStart = start;
				filterExpression(s, start, count);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (s.length() > userNameMaxLength)
				{
					// Cuts from the start of the latest change to the end, not just the overflow.
					// Pasting "abcdef" after "hello" gives 11 characters, and everything from
					// index 5 is removed, leaving "hello".
					s.delete(textChangeStart, s.length());// 文本框会记住光标移动到最后
				}

			}
		};
	}

	private void initView()
	{
		mContext = this;
		cancelButton = (Button) findViewById(R.id.leftbutton);
		activityTitleTextView = (TextView) findViewById(R.id.titletext);
		saveButton = (Button) findViewById(R.id.rightbutton);
		saveButton.setBackgroundResource(R.drawable.common_button_x);
		saveButton.setText(StringResUtil.getStringWithResId(mContext,
				R.string.common_save_text));
		userNameEditText = (EditText) findViewById(R.id.user_information_basic_data);
		if (userName != null)
		{
			userNameEditText.setText(userName);
		}
	        pattern = Pattern.compile(reg);
		initTextWatcher();
		initHandler();
	}

	private void initHandler()
	{
		mHandler = new Handler()
		{
			@Override
			public void handleMessage(android.os.Message msg)
			{
				int what = msg.what;
			};
		};
	}

	private void registerListener()
	{
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		userNameEditText.addTextChangedListener(mTextWatcher);
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v)
	{
		if (v.equals(cancelButton))
		{
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
		else if (v.equals(saveButton))
		{
			// The bounds are inclusive on the trimmed text: "ab" is accepted, while "a" or an
			// 11-character name is rejected.
			userName = userNameEditText.getText().toString().trim();
			if (!StringUtil.isEmptyString(userName)
					&& userName.length() >= NAME_MIN_LEN
					&& userName.length() <= NAME_MAX_LEN)
			{
				// The caller receives this intent and its "userName" extra in onActivityResult.
				Intent it = new Intent(mContext, UserInformationActivity.class);
				it.putExtra("userName", userName);
				setResult(Activity.RESULT_OK, it);
				finish();
			}
			else
			{
				userNameEditText.requestFocus();
				CommonUI.showToast(getApplicationContext(), R.string.user_infoUpdate_userName_error_hint);
			}
		}
	}
	private void filterExpression(CharSequence s, int start, int count){
		if(!resetText){
		      // Inserts of fewer than three characters, such as single keystrokes, are never
		      // tested against the pattern.
		      if (count>=3) {
			      CharSequence input = s.subSequence(start, start + count);
			      Matcher m = pattern.matcher(input.toString());
			      if (!m.matches()) {//test emoji
				      resetText = true;
				      // Replaces the whole field with the text before the insertion point, so
				      // anything after it is dropped as well. A rejected chunk inserted at index 2
				      // of "abcd" leaves "ab".
				      String temp = s.subSequence(0, start).toString();
				      // This setText fires onTextChanged again; resetText makes that pass skip
				      // filtering.
				      userNameEditText.setText(temp);
				      userNameEditText.setSelection(temp.length());
				      userNameEditText.invalidate();
				      Toast.makeText(context, "不支持表情输入", Toast.LENGTH_SHORT).show();
			      }
		      }
		}else{
			resetText = false;
		}
}
}
