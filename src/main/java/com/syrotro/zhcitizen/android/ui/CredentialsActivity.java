/*
 * Screen whose onCreate only runs the base activity's creation step; it sets no layout and wires
 * no views.
 */
package com.syrotro.zhcitizen.android.ui;

import android.os.Bundle;

import com.syrotro.smartfast.android.activity.AbstractActivity;

public class CredentialsActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
