/*
 * Supplies the server_main layout to BaseLayout and makes its shebao view open DetailMain. Context
 * and params go to BaseLayout unchanged, and newRefresh does nothing here.
 */
package com.syrotro.omc.base.android.view.activity.server;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.commom.view.BaseLayout;

public class ServerMain extends BaseLayout{

	public ServerMain(Context context, Bundle params) {
		super(context, params);
	}

	@Override
	public int getLayoutId() {
		return R.layout.server_main;
	}

	@Override
	public void initView() {
		findViewById(R.id.shebao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				// getContext() comes from BaseLayout and is used both to build the intent and to
				// start it.
				it.setClass(getContext(), DetailMain.class);
				getContext().startActivity(it);
			} 
		});
	}

	@Override
	public void newRefresh() {
		
	}
	
}
