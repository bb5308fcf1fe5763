/*
 * Shows a fixed detail page from the fubiao layout, titled 社保详情 (social insurance details), with a
 * left button that closes it.
 */
package com.syrotro.omc.base.android.view.activity.server;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;

public class DetailMain extends AbstractActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fubiao);
		Button leftButton = (Button)findViewById(R.id.leftbutton);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The title is set in code, so it replaces whatever text the layout gives this view.
		TextView titleText = (TextView)findViewById(R.id.titletext);
		titleText.setText("社保详情");
	}
}
