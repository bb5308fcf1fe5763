/*
 * A dialog with a man/woman radio group that sends the chosen value to IUserSexUpdateResult when
 * the user submits. The views are inflated and wired in onCreate, which runs when the dialog is
 * first shown. Changing the radio choice updates currentSex, and either button closes the dialog.
 */
package com.syrotro.omc.base.android.commom.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syrotro.omc.base.android.R;

public class UserSexUpdateDialog extends Dialog implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	
	public final static int MAN = 1;
	public final static int WOMAN = 2;
	
	/**
	 * Starts as the constructor's value and changes only when the user picks a radio button.
	 */
	public int currentSex;
	
	private Context mContext;
	private LayoutInflater mInflater;
	private Button submitBtn;
	private Button cancelBtn;
	private RadioButton sexOfMan;
	private RadioButton sexOfWoman;
	private RadioGroup sexGroup;
	
	private IUserSexUpdateResult mCallBack;
	
	public UserSexUpdateDialog(Context context, int sex, IUserSexUpdateResult callBack) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
		this.currentSex = sex;
		mInflater = LayoutInflater.from(mContext);
		mCallBack = callBack;
	}

	
	private View getContentView() {
		View view = mInflater.inflate(R.layout.user_information_sex_dialog_content, null);
		submitBtn = (Button)view.findViewById(R.id.user_sex_update_submit);
		cancelBtn = (Button)view.findViewById(R.id.user_sex_update_cancel);
		sexGroup  = (RadioGroup)view.findViewById(R.id.user_sex_group);
		sexOfMan  = (RadioButton)view.findViewById(R.id.user_sex_of_man);
		sexOfWoman = (RadioButton)view.findViewById(R.id.user_sex_of_woman);
		initSexChooseStates(currentSex);
		return view;
	}
	
	private void initSexChooseStates(int sex) {
		// Any value other than MAN checks the woman button without changing currentSex. For
		// example, passing 0 and submitting at once returns 0, not WOMAN.
		if (sex == MAN) {
			sexOfMan.setChecked(true);
		} else {
			sexOfWoman.setChecked(true);
		}
	}

	private void registerListener() {
		submitBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		sexGroup.setOnCheckedChangeListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = getContentView();
		setContentView(contentView);
		registerListener();
		// Touching outside the dialog does not close it. Dismissing it any other way than with
		// Submit calls nothing back.
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		// Only Submit reports the value; Cancel just dismisses.
		if (v.equals(submitBtn)) {
			mCallBack.userSexUpdateResult(currentSex);
		}
		dismiss();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.user_sex_of_man) {
			currentSex =MAN;
		} else if (checkedId == R.id.user_sex_of_woman) {
			currentSex = WOMAN;
		}
	}
	
	
	
	

}
