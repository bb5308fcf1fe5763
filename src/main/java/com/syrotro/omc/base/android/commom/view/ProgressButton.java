/*
 * A button-like control built from a title TextView and a ProgressBar, paired with a cancelable
 * progress dialog. The attribute constructor sets the title from the text attribute and a
 * background drawable resolved from the background attribute's name. setDialogInfo must run before
 * any showProgress or closeProgress call, because it is the only place the dialog is created.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.util.ResourcesUtil;
import com.syrotro.smartfast.android.util.StringUtil;

public class ProgressButton extends AbstractBaseControls {
	private static final String BACKGROUND="background";
	private static final String TEXT="text";
	TextView mTextView;
	ProgressBar mProgress;
	CancelProgressDialog mCancelProgressDialog;
	public ProgressButton(Context context) {
		super(context);
		initView();
	}

	public ProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		String title=attrs.getAttributeValue(null, TEXT);
		if(!StringUtil.isEmptyString(title)){
			mTextView.setText(title);
		}
		String background=attrs.getAttributeValue(null, BACKGROUND);
		if(!StringUtil.isEmptyString(background)){
			mMainView.setBackgroundDrawable(ResourcesUtil.getrResourceDrawable(getContext(), ResourcesUtil.resourceStringName(background)));
		}
	}
	private void initView(){
		setLayoutId(R.layout.progress_button);
		mTextView=(TextView)findViewById(R.id.title);
		mProgress=(ProgressBar)findViewById(R.id.progress);
		mMainView.setClickable(false);
	}
	public void setText(String title){
		mTextView.setText(title);
	}
	
	public void showProgress(){
		mCancelProgressDialog.show();
	}
	
	public void showProgress(String title){
		mCancelProgressDialog.show(title);
	}
	
	/**
	 * The resource id is resolved to text through getResString and then shown as the dialog title.
	 */
	public void showProgress(int titleResId){
		mCancelProgressDialog.show(getResString(titleResId));
	}
	
	/**
	 * Each call builds a new dialog from this view's context, replacing any earlier one, and gives
	 * it the callback and a default title.
	 */
	public void setDialogInfo(Context context,CancelProgressDialog.IProgressCallBack callback){
		mCancelProgressDialog=new CancelProgressDialog(getContext());
		mCancelProgressDialog.setCallBack(callback);
		mCancelProgressDialog.setTitle("正在提交...");
	}
	
	public void closeProgress(){
		mCancelProgressDialog.dismiss();
	}
}
