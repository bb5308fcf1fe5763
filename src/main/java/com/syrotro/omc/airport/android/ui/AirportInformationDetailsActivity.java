/*
 * Shows one news item fetched by id. onCreate reads the "id", "type" and "title" intent extras. It
 * then builds the views, the handler and the proxied AirNewsBC, and shows a progress dialog before
 * requesting the item. When the handler receives request code 1001, it fills the title and date.
 * It then rewrites root-relative image paths in the HTML body and loads the body into the WebView.
 * If no item came back, it shows a toast built from the status code.
 */
package com.syrotro.omc.airport.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.syrotro.omc.airport.android.bc.AirNewsBC;
import com.syrotro.omc.airport.android.bc.IAirNewsBC;
import com.syrotro.omc.airport.model.AirNewsDetail;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;

import java.util.Map;

/**
 * 资讯详细
 *
 */
public class AirportInformationDetailsActivity extends Activity implements android.view.View.OnClickListener{
	
	/**
	 * Request code sent with getAirNewsById and matched in handleMessage.
	 */
	private static final int GET_AIR_NEWS_BY_ID_CODE = 1001;
	private String airNewsId;
	private String type;
	private String title;
	private IAirNewsBC airNewsBC;
	private Handler handler;
	private TextView titleTextView;
	private TextView dateTextView;
	private WebView contentWebView;
	private Button leftButton;
	private String content;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.airport_information_details);
		
		// The "id" extra must hold a decimal integer string, because initData parses it with
		// Integer.parseInt. "type" is passed to the request unchanged.
		airNewsId = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("title");
		
		initView();
		
		initData();
	}
	
	private void initData() {
		airNewsBC.getAirNewsById(Integer.parseInt(airNewsId), type, handler, GET_AIR_NEWS_BY_ID_CODE);
	}

	private void initView() {
		titleTextView = (TextView)findViewById(R.id.title);
		
		dateTextView = (TextView)findViewById(R.id.date);
		
		contentWebView = (WebView)findViewById(R.id.content);
		
		TextView title1 = (TextView)findViewById(R.id.titletext);
		// The header bar shows the caller-supplied title. titleTextView, set later, shows the
		// article's own title.
		title1.setText(title);
		
		leftButton = (Button)findViewById(R.id.leftbutton);
		leftButton.setOnClickListener(this);
		
		initHandler();
		
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		airNewsBC = (IAirNewsBC)proxy.getProxyInstance(new AirNewsBC());
		
		initProgressDialog();
	}

	private void initHandler() {
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case GET_AIR_NEWS_BY_ID_CODE:
						dispatchGetAirNewsById(msg);
						break;
					default:
						break;
				}
			}
		};
	}
	
	private void dispatchGetAirNewsById(Message msg) {
		Map<String, Object> result =  (Map<String, Object>)msg.obj;
		// On success "resultValue" holds an AirNewsDetail. Otherwise it is null and
		// "requestStatusCode" explains why.
		AirNewsDetail airNewsDetail = (AirNewsDetail)result.get("resultValue");
		if (null != airNewsDetail) {
			titleTextView.setText(airNewsDetail.getTitle());
			// Date.toLocaleString formats the date using the device's default locale.
			dateTextView.setText(airNewsDetail.getDate().toLocaleString());
			content = airNewsDetail.getContent();
			if (content.contains("<IMG src=\"")) {
				// The content is loaded with a null base URL, so paths that start with "/" could
				// not be resolved. Each such path gets a fixed host prefix, so <IMG src="/a.jpg"
				// becomes the host followed by a.jpg. The match is exact, so only the uppercase
				// IMG src=" form is rewritten.
				content = content.replace("<IMG src=\"/", "<IMG src=\"http://www.airport.example/");
			}
			
			WebSettings settings = contentWebView.getSettings();
			// 网页的布局方式
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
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
		progressDialog.show();	
	}

	@Override
	public void onClick(View v) {
		// Only leftButton registers this listener, so this check passes for every click it
		// receives.
		if (v.equals(leftButton)) {
			this.finish();
		}
	}
}
