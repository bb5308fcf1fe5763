/*
 * A borderless dialog with a transparent background that shows a message and, optionally, a cancel
 * button. The title setters write straight into the layout's text view instead of the window
 * title, and show(String) sets that text before showing. The back key and the cancel button both
 * go through userCancel, which dismisses first and then notifies the callback if one is set.
 */
package com.syrotro.smartfast.android.control;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrotro.smartfast.android.R;

/**
 * 可取消的进度对话框：转圈、提示文字和（可选的）取消按钮。
 * 只有用户取消（按返回键或点取消按钮）时才回调IProgressCallBack.cancel()，
 * 代码里调用cancel()/dismiss()关闭时不回调。
 */
public class CancelProgressDialog extends Dialog {

	private TextView mTitleView;
	private CharSequence mTitle;
	private IProgressCallBack mCallBack;

	public CancelProgressDialog(Context context) {
		this(context, true);
	}

	/**
	 * @param context 上下文
	 * @param showCancelButton 是否显示取消按钮；不显示时仍可按返回键取消
	 */
	public CancelProgressDialog(Context context, boolean showCancelButton) {
		super(context);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cancel_progress_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touching outside does not close the dialog, so the back key and the cancel button are
		// the only ways for the user to close it, and both notify the callback.
		setCanceledOnTouchOutside(false);
		mTitleView = (TextView) findViewById(R.id.title);
		View cancelButton = findViewById(R.id.cancel);
		if (showCancelButton) {
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					userCancel();
				}
			});
		} else {
			cancelButton.setVisibility(View.GONE);
		}
	}

	public void setCallBack(IProgressCallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		mTitleView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getText(titleId));
	}

	/**
	 * 以新的提示文字显示
	 */
	public void show(String title) {
		setTitle(title);
		show();
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back handling, which would call cancel() without reaching the
		// callback.
		userCancel();
	}

	private void userCancel() {
		dismiss();
		if (mCallBack != null) {
			mCallBack.cancel();
		}
	}

	/**
	 * 用户取消进度时的回调
	 */
	public interface IProgressCallBack {
		void cancel();
	}
}
