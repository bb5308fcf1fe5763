/*
 * Offers two choices, register or log in, and routes each to the next screen. Register opens
 * RegisterGuidePhone with the register operation code as "type". Login opens OMCLoginActivity when
 * a saved user exists. Otherwise it opens the same phone screen with "islogin" set to true.
 */
package com.syrotro.omc.base.android.view.activity.recentinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.base.android.view.activity.user.RegisterGuidePhone;
import com.syrotro.omc.base.model.SmsOperateType;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;

import java.util.List;

public class LoginOrRegisterActivity extends AbstractActivity implements View.OnClickListener {

	private View cregeistButton;
	private View cloginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_register);
		cregeistButton = findViewById(R.id.cregeist);
		cregeistButton.setOnClickListener(this);
		cloginButton = findViewById(R.id.clogin);
		cloginButton.setOnClickListener(this);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		Class classLocation = null;
		if (v.equals(cregeistButton)) {
			classLocation = RegisterGuidePhone.class;
			it.putExtra("type", SmsOperateType.regeist.getCode());
		} else if (v.equals(cloginButton)) {
			// A null list counts the same as an empty one.
			List<User> list = UserBC.getUserLastList(this);
			if(list != null && list.size() > 0){
				classLocation = OMCLoginActivity.class;
			}else {
				classLocation = RegisterGuidePhone.class;
				it.putExtra("islogin",true);
			}
			
		}
		// The target class is set against the application context, but the launch goes through
		// this activity.
		it.setClass(this.getApplicationContext(), classLocation);
		startActivity(it);
	}
}
