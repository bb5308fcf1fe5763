/*
 * Shows one life-circle entry's web page inside a WebView; the entry comes from the launching
 * intent's "life" extra. onCreate first shows a cancellable loading dialog, then sets the title,
 * wires back navigation and configures and loads the WebView. The page-finished callback dismisses
 * the dialog, and cancelling the dialog closes the screen. A right-hand button appears only for
 * entries whose adaption type equals SelfAdaption0's type, and it toggles between a wide overview
 * layout and a single-column layout. JavaScript alerts are confirmed with no dialog, while
 * confirms are shown in a native dialog.
 */
package com.syrotro.zhcitizen.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.syrotro.omc.zhliving.model.LivingCircle;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.zhcitizen.android.R;
import com.syrotro.zhcitizen.android.uitl.SelfAdaptionType;

public class LifeCircleDetailsActivity extends AbstractActivity {

	private WebView webView;
	WebSettings webSettings;
	CancelProgressDialog mCancelProgressDialog;
	boolean isSingleColumn = false;
	Activity activity;
	Button rightButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life_circle_details);
		activity = this;
		// Shown before the load starts so that it covers the whole load; onPageFinished in
		// WebViewClientLifeCircleDetails dismisses it.
		startProgressDialog();
		
		
		Intent intent = getIntent();
		// The intent must carry a LivingCircle under the key "life"; if it does not, livingCircle
		// is null and the next line throws.
		LivingCircle livingCircle = (LivingCircle) intent.getSerializableExtra("life");
		String url = livingCircle.getAddress();
		String title = livingCircle.getName();
		Integer selfAdaptionType = livingCircle.getSelfAdaptionType();
		
		TextView titletext = (TextView) findViewById(R.id.titletext);
		titletext.setText(title);
		
		findViewById(R.id.leftbutton).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The title-bar back button steps back through the WebView's history and closes
				// the screen only when there is no earlier page.
				if (webView.canGoBack()) {
					webView.goBack();
				}else {
					finish();
				}
			}
		});
		
		//网页加载
		webView = (WebView) findViewById(R.id.webview);
		webSettings = webView.getSettings();
		//设置JavaScript 是否可用
		webSettings.setJavaScriptEnabled(true);
		//使用我们自己的WebViewClient 显示
		webView.setWebViewClient(new WebViewClientLifeCircleDetails());
		//添加提示框的处理事件
		webView.setWebChromeClient(new MyWebChromeClient());
		//设置支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		
		// Wide viewport together with overview mode opens the page zoomed out to its full width,
		// which matches the starting state isSingleColumn = false.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.loadUrl(url);
		
		rightButton = (Button) findViewById(R.id.rightbutton);
		rightButton.setText(R.string.web_view_pc_web);
		rightButton.setOnClickListener(webClick);
		rightButton.setBackgroundResource(R.drawable.right_button_x);
		// The layout toggle shows only for a page that does not adapt itself to the phone.
		rightButton.setVisibility(selfAdaptionType != null
				&& selfAdaptionType == SelfAdaptionType.SelfAdaption0.getType() ? View.VISIBLE : View.GONE);
		
	}

	/**
	 * Each click flips isSingleColumn. The first click, from false, sets SINGLE_COLUMN with the
	 * wide settings off and swaps the label. The second click restores NORMAL with the wide
	 * settings on and reloads so the page is laid out again. Only that second branch reloads.
	 */
	OnClickListener webClick = new OnClickListener(){

		@Override
		public void onClick(View v) {
			if (isSingleColumn) {
				rightButton.setText(R.string.web_view_pc_web);
				webSettings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
				webSettings.setUseWideViewPort(true);
				webSettings.setLoadWithOverviewMode(true);
				webView.reload();
			}else {
				rightButton.setText(R.string.web_view_phone_web);
				webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
				webSettings.setUseWideViewPort(false);
				webSettings.setLoadWithOverviewMode(false);
				
			}
			isSingleColumn = !isSingleColumn;
		}};
		
	/**
	 * The hardware back key also steps back in page history when it can, and then returns false;
	 * any other key, or back with no history, goes to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if(webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK){
			webView.goBack();
		}else{
			result =  super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	private void startProgressDialog()
	{
		mCancelProgressDialog = new CancelProgressDialog(this, false);
		mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {
			
			@Override
			public void cancel() {
				finish();
			}
		});
		mCancelProgressDialog.setTitle(getString(R.string.common_loading_please_wait_hint));
		mCancelProgressDialog.show();
	}
	
	/**
	 * Handles JavaScript dialogs for the page, using activity as the context for native dialogs.
	 */
	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
			
			Log.w("onJsBeforeUnload", url);
			return super.onJsBeforeUnload(view, url, message, result);
		}

		/**
		 * 处理javascript中的alert
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// Confirms at once and returns true, so the page's alert closes without any dialog
			// shown to the user.
			result.confirm();
			return true;
		}

		/**
		 * 处理javascript中的confirm
		 */
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			// Returning true tells the WebView this client handles the confirm; the button
			// callback confirms the result whatever value which has.
			SimpleDiloag.oKCancelDialog(activity, "提示", message, "确定", null,
					new SimpleDiloag.DialogSimpleInterface() {

						@Override
						public void buttonCallBack(int which) {
							result.confirm();
						}
					});
			return true;
		}
	}

	private class WebViewClientLifeCircleDetails extends WebViewClient {
		
		/**
		 * Loading the URL here and returning true keeps link navigation inside this WebView
		 * instead of handing it to another app.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//直接在当前WebView中打开新页面
			view.loadUrl(url); 
			return true;
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Guarded because onPageFinished can run again, for example after redirects or the
			// reload from the layout toggle, when the dialog is already gone.
			if (mCancelProgressDialog != null && mCancelProgressDialog.isShowing()) {
				mCancelProgressDialog.dismiss();
			}
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Shows a load-failure toast; this callback itself does not dismiss the loading
			// dialog.
			CommonUI.showToast(activity, getString(R.string.zhcitizen_load_data_error_hint));
		}
	}
}
