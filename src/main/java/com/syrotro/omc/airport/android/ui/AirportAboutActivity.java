/*
 * Shows an airport introduction page as HTML in a WebView. initView finds the views, creates the
 * Handler, wraps an AboutAirBC in an AccessServerBCProxy and shows a progress dialog. initData
 * then asks the proxied object for the airport data, passing the handler and a request code. The
 * reply comes back as a Message whose obj is a result map. For code 1001 the handler calls
 * dispatchGetAirport, which strips a JSON-like wrapper and loads the remaining HTML, or shows a
 * toast built from the status code.
 */
package com.syrotro.omc.airport.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.bc.AboutAirBC;
import com.syrotro.omc.airport.android.bc.IAboutAirBC;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;

import java.util.Map;

/**
 * 关于
 *
 */
public class AirportAboutActivity extends Activity implements android.view.View.OnClickListener{
	
	/**
	 * Request code sent with the fetch and matched again in handleMessage to route the reply.
	 */
	private static final int GET_AIRPORT_CODE = 1001;
	private IAboutAirBC aboutAirBC;
	private Handler handler;
	private WebView contentWebView;
	private TextView titleTextView;
	private Button leftButton;
	private ProgressDialog progressDialog;
	private String content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.airport_about);
		
		// initView must run first because it creates the handler and the proxied aboutAirBC that
		// initData uses.
		initView();
		
		initData();
	}
	
	private void initData() {
		aboutAirBC.getAirport(handler, GET_AIRPORT_CODE);
	}

	private void initView() {
		contentWebView = (WebView)findViewById(R.id.content);
		// An alpha of 00 makes the WebView background fully transparent, so the layout behind it
		// shows through.
		contentWebView.setBackgroundColor(Color.parseColor("#00000000"));
		
		titleTextView = (TextView)findViewById(R.id.titletext);
		
		leftButton = (Button)findViewById(R.id.leftbutton);
		leftButton.setOnClickListener(this);
		
		initHandler();
		
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		aboutAirBC = (IAboutAirBC)proxy.getProxyInstance(new AboutAirBC());
		
		initProgressDialog();
	}

	private void initHandler() {
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case GET_AIRPORT_CODE:
						dispatchGetAirport(msg);
						break;
					default:
						break;
				}
			}
		};
	}
	
	private void dispatchGetAirport(Message msg) {
		// The result map carries "resultValue", the payload string, and "requestStatusCode", an
		// Integer read only when no payload came back.
		Map<String, Object> result =  (Map<String, Object>)msg.obj;
		content = (String)result.get("resultValue");
		if (null != content) {
			titleTextView.setText("示例空港简介");
			
			// Removes the wrapper text and literal backslash-r-backslash-n sequences, e.g.
			// {"content":"<TABLE>x</TABLE>\r\n"} becomes <TABLE>x</TABLE>.
			content = content.replace("{\"content\":\"", "").replace("\"}", "").replace("\\r\\n", "");
			// If the payload contains "<TABLE", everything before its first occurrence is
			// dropped.
			int startIndex = content.indexOf("<TABLE");
			// Math.max turns indexOf's -1 into 0, so a payload without "<TABLE" is kept whole. For
			// "ab<TABLE>" the start index is 2 and the result is "<TABLE>".
			content = content.substring(Math.max(startIndex, 0), content.length());
			// Drops every remaining backslash, so escaped quotes such as \" become plain quotes
			// the HTML parser understands.
			content = content.replace("\\", "");
			
			WebSettings settings = contentWebView.getSettings();
			// 网页的布局方式
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setDefaultTextEncodingName("utf-8");
			// With a null base URL, the string is rendered as HTML and decoded as UTF-8.
			contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
			
			progressDialog.cancel();
		} else {
			Integer requestStatusCode = (Integer)result.get("requestStatusCode");
			String errorHintMsg = ClientExceptionUtil.getExceptionHintMsg(requestStatusCode);
			Toast.makeText(this, errorHintMsg, Toast.LENGTH_SHORT).show();
		}	
	}
	
	private void initProgressDialog(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在获取信息，请稍后。。。");
		// Shown during initView, so it is already visible while the request started in initData is
		// pending.
		progressDialog.show();	
	}
	
	@Override
	public void onClick(View v) {
		// Only leftButton registers this listener, so any click here closes the page.
		this.finish();
	}
}
