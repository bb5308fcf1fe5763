/*
 * Runs a confirm-or-cancel prompt. OK launches the identification screen for the current user and
 * waits for its result, while cancel just closes. When that result arrives, the identified-OK code
 * opens the costs preview, and in every case the prompt then finishes, so it never stays behind
 * either screen.
 */
package com.syrotro.omc.mylife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.android.user.identificate.UserIdentificateResultCode;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.mylife.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;

/**
 * 个人服务入口：用户未进行市民网实名认证时弹出的提示。确认后进入实名认证页面，认证成功后打开个人服务，
 * 取消或认证未成功则关闭。
 */
public class IdentificateDialogActivity extends AbstractActivity implements View.OnClickListener {

	/**
	 * Request code checked in onActivityResult, so results belonging to other requests are ignored
	 * and do not close the prompt.
	 */
	private static final int USER_IDENTIFICATE_REQUEST = 1;

	private Button okButton;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identificate_dialog);
		okButton = (Button) findViewById(R.id.dialog_ok);
		cancelButton = (Button) findViewById(R.id.dialog_cancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(okButton)) {
			Intent intent = new Intent(this, UserIdentificateActivity.class);
			// The identification screen receives the current user id under the "userId" key.
			intent.putExtra("userId", UserInfo.getUserId());
			startActivityForResult(intent, USER_IDENTIFICATE_REQUEST);
		} else if (v.equals(cancelButton)) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == USER_IDENTIFICATE_REQUEST) {
			if (resultCode == UserIdentificateResultCode.IDENTIFICATED_OK_CODE) {
				startActivity(new Intent(this, CostsPreviewActivity.class));
			}
			// Finishing sits outside the success check, so a failed or backed-out identification
			// also closes the prompt.
			finish();
		}
	}
}
