/*
 * Offers register and login buttons. Register opens phone registration with the regeist code as
 * "type". Login opens the login screen when a stored user exists, otherwise phone registration
 * with "islogin" set to true.
 */
package com.syrotro.omc.androidapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.base.android.view.activity.user.RegisterGuidePhone;
import com.syrotro.omc.base.model.SmsOperateType;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;

import java.util.List;

public class SplashChoseActivity extends AbstractActivity implements View.OnClickListener {

    private View cregeistButton;
    private View cloginButton;  
    @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.splash_chose);
         this.cregeistButton = this.findViewById(R.id.cregeist);
         cregeistButton.setOnClickListener(this);
         this.cloginButton = this.findViewById(R.id.clogin);
         this.cloginButton.setOnClickListener(this);
     }

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		Class<?> clazz = null;
		// The clicked view is matched by identity against the two button fields.
		if(v.equals(this.cregeistButton)){
			clazz = RegisterGuidePhone.class;
			it.putExtra("type", SmsOperateType.regeist.getCode());
		}else if(v.equals(this.cloginButton)){
			// The stored recent-user list decides whether a login form is worthwhile or the user
			// must go through phone registration first.
			List<User> list =UserBC.getUserLastList(this);
			if(list != null && list.size() > 0){
				clazz = OMCLoginActivity.class;
			}else{
				clazz = RegisterGuidePhone.class;
				it.putExtra("islogin", true);
			}		
		}
		it.setClass(getApplicationContext(), clazz);
		this.startActivity(it);		
	}    
}
