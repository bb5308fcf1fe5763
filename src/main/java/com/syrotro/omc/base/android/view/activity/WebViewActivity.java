/*
 * Shows a web page in a WebView under a title bar, with a left button that finishes the activity
 * and an optional right info button. openActivity puts the title, URL and right-button string id
 * into the Intent, and initView reads them back to load the URL or POST POSTDATA to it. A progress
 * dialog opened in onCreate is cancelled by MyWebViewClient when a page finishes.
 * MyWebChromeClient replaces JavaScript alert and confirm with the app's own dialog.
 */
package com.syrotro.omc.base.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.util.StringUtil;

import org.apache.http.util.EncodingUtils;

/**
 * webview页面
 * 
 */
public class WebViewActivity extends AbstractActivity{

	/**
	 * Intent extra keys, written by callers and read back in initView.
	 */
	public static final String TITLE = "title";

	public static final String WEBURL = "weburl";
	
	public static final String RIGHTBUTTON = "rightbutton";
	
	public static final String POSTDATA = "postdata";

	private WebView mWebView;
	
	private CancelProgressDialog mCancelProgressDialog;

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		// Cancelled in MyWebViewClient.onPageFinished once a page has loaded.
		mCancelProgressDialog = new CancelProgressDialog(this);
		mCancelProgressDialog.setTitle(R.string.progress_loading);
		mCancelProgressDialog.show();
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mWebView = (WebView) findViewById(R.id.webview);
		// The clients are attached before any URL is loaded, so the first page's events reach
		// them.
		initWebView();
		TextView textView = (TextView) findViewById(R.id.titletext);
		// getExtras() is used without a null check, so the activity must be started with extras,
		// as openActivity does.
		textView.setText(getIntent().getExtras().getString(TITLE));
		ViewCommomClick.setViewFinishActivity(this, findViewById(R.id.leftbutton));
		// Bundle.getInt returns 0 for a missing key, so the right button is set up only when a
		// positive string resource id is passed.
		final int stringId = getIntent().getExtras().getInt(RIGHTBUTTON);
		if(stringId > 0){
			setRightButton(stringId);
		}
		// openActivity never sets POSTDATA, so pages opened through it take the loadUrl branch.
		String post = getIntent().getExtras().getString(POSTDATA);
		if(StringUtil.isEmptyString(post))
			mWebView.loadUrl(getIntent().getExtras().getString(WEBURL));
		else
			mWebView.postUrl(getIntent().getExtras().getString(WEBURL), EncodingUtils.getBytes(post, "BASE64"));
	}

	
	/**
	 * 显示右上角按钮
	 */
	private void setRightButton(final int stringId) {
		Button rightbutton = (Button) findViewById(R.id.rightbutton);
		rightbutton.setBackgroundResource(R.drawable.disclaimer_btn_bg);
		rightbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the string resource stringId as the dialog text, with only a confirm label
				// and no callback.
				SimpleDiloag.oKCancelDialog(WebViewActivity.this,getString(R.string.webview_open_notice),getApplicationContext().getResources().getString(stringId), getString(R.string.confirm), "", null);
			}
		});
	}
	
	/**
	 * webview配置
	 */
	private void initWebView() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());
	}

	/** {@inheritDoc} */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; only when there is none does the activity handle
		// the key and close.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 打开浏览器视图
	 * 
	 * @param context
	 *            {@link Context}
	 * @param title
	 *            标题
	 * @param url
	 *            内容链接地址
	 */
	public static void openActivity(Context context, String title, String url,int titleId) {
		// titleId is the string resource id shown by the right button's dialog; 0 means no right
		// button.
		Intent intent = new Intent();
		intent.setClass(context, WebViewActivity.class);
		intent.putExtra(TITLE, title);
		intent.putExtra(WEBURL, url);
		intent.putExtra(RIGHTBUTTON, titleId);
		context.startActivity(intent);
	}

	/**
	 * 
	 * 浏览器试图
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in this same view and returning true keeps link navigation inside
			// the WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mCancelProgressDialog.cancel();
		}
	}

	/**
	 * 
	 * 通道类
	 */
	public class MyWebChromeClient extends WebChromeClient {
		
		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result) {
			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {

			// Returning true tells the WebView the app shows the dialog itself; the page waits
			// until the JsResult is answered in showJsTipDialog.
			showJsTipDialog(result,message);
			return true;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {

			showJsTipDialog(result, message);
			return true;
		}

		/**
		 * 显示js提示框,确认后回调给页面
		 */
		private void showJsTipDialog(final JsResult result, String message) {
			SimpleDiloag.oKCancelDialog(WebViewActivity.this,
					getString(R.string.webview_js_dialog_title), message,
					getString(R.string.confirm), null,
					new SimpleDiloag.DialogSimpleInterface() {

						@Override
						public void buttonCallBack(int buttonName) {
							// Every button callback confirms, so a script's confirm() always
							// receives true here.
							result.confirm();
						}
					});
		}
	}
}
