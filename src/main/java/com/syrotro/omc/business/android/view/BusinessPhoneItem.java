/*
 * A control that shows a phone number which opens the call-phone dialog when tapped.
 */
package com.syrotro.omc.business.android.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syrotro.omc.base.android.commom.view.AbstractBaseControls;
import com.syrotro.omc.base.android.util.PhoneDialog;
import com.syrotro.omc.business.android.R;

public class BusinessPhoneItem extends AbstractBaseControls {

	public BusinessPhoneItem(Context context) {
		super(context);
	}

	public void setPhone(final String phone){
		// The layout must be set before findView can find the phone view.
		setLayoutId(R.layout.business_phone_info);
		TextView textPhone = (TextView)findView(R.id.phone);
		textPhone.setText(phone);
		textPhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneDialog.showCallPhoneDialog(getContext(), phone);
			}
		});
		
	}
}
