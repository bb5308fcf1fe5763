/*
 * Shows one reservation service's organization details as a column of labelled rows plus tappable
 * phone and email entries. The service comes from the Intent extra reserveService when present.
 * Otherwise, for a logged-in user with a positive area id, the services for that area are
 * requested, and the first one is used once getReserveServiceListHandler receives it. initView
 * then replaces the fixed title with the organization name and appends one row per non-empty
 * field. Phone entries open a call dialog with the tapped text, and email entries open a mail app
 * on a mailto address.
 */
package com.syrotro.omc.publicservice.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.util.PhoneDialog;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.publicservice.R;
import com.syrotro.omc.publicservice.bc.IReserveBC;
import com.syrotro.omc.publicservice.bc.ReserveBC;
import com.syrotro.omc.reserve.model.ReserveService;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.ProgressDialogInstance;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.List;
import java.util.Map;

public class ReserveDetailActivity extends AbstractActivity{
	private Context context;
	private LinearLayout bodyLayout;
	private ReserveService reserveService;
	private IReserveBC reserveBC;
	private static final int GET_RESERVE_TAG = 1001;
	private LayoutInflater inflater;
	
	/**
	 * Reads the number from the tapped view's own text, not from reserveService.
	 */
	View.OnClickListener phoneOnClickListener1 = new View.OnClickListener(){
    	public void onClick(View v){
    			TextView tv = (TextView)v;
    			PhoneDialog.showCallPhoneDialog(context,tv.getText().toString());
    	  }
    };
    
    View.OnClickListener phoneOnClickListener2 = new View.OnClickListener(){
    	public void onClick(View v){
    			TextView tv = (TextView)v;
    			PhoneDialog.showCallPhoneDialog(context,tv.getText().toString());
    	  }
    };
    
    /**
     * The email listeners read the address from reserveService at click time rather than from the
     * tapped view, so they rely on reserveService still being the service that built the rows.
     */
    View.OnClickListener emailOnClickListener1 = new View.OnClickListener(){
    	public void onClick(View v){
    			// ACTION_SENDTO with a mailto URI resolves to apps that handle that scheme, with
    			// the address as recipient.
    			Uri uri = Uri.parse("mailto:"+reserveService.getOrgEmail1());   
	            Intent it = new Intent(Intent.ACTION_SENDTO, uri);  
	            startActivity(it); 
    	  }
    };
    
    View.OnClickListener emailOnClickListener2 = new View.OnClickListener(){
    	public void onClick(View v){
    			Uri uri = Uri.parse("mailto:"+reserveService.getOrgEmail2());   
	            Intent it = new Intent(Intent.ACTION_SENDTO, uri);  
	            startActivity(it); 
    	  }
    };
    
    /**
     * Handles the area lookup started in initData. The progress dialog is cancelled before the
     * result is checked, so it closes even when no data arrives. A missing resultValue or an empty
     * list leaves the body empty under the title bar.
     */
    private final Handler getReserveServiceListHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			Map<String, Object> result = (Map<String, Object>)msg.obj;
			switch (msg.what) {
				case GET_RESERVE_TAG:
					ProgressDialogInstance.getInstance().cancleProgressDialog();
					if (result.get("resultValue") != null) {
						// resultValue is a JSON array string, and only the first parsed
						// ReserveService is shown. For example, if three services come back for
						// the area, only the first is displayed.
						List<ReserveService> reserveServiceList = JSON.parseArray((String) result.get("resultValue"), ReserveService.class);
						if(reserveServiceList.size()>0){
    						reserveService = reserveServiceList.get(0);
    						initView();
    					}
					}
					break;
				default:
					break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reserve_detail);
		context = this;
		inflater = LayoutInflater.from(context);
		// initTitleView must run before initData, because initView, reached from initData,
		// overwrites the same titletext view with the organization name.
		initTitleView();
		initData();
	}
	
	private void initTitleView(){
		((TextView)this.findViewById(R.id.titletext)).setText("预约服务");
		this.findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Appends rows to body without removing existing ones, so each call adds a full set. The text
	 * rows share the reserve_ext_info layout and appear in this order: content, time, web site,
	 * contact, address, explanation. Up to two phone entries and two email entries follow. A field
	 * that StringUtil reports as empty gets no row.
	 */
	private void initView(){
		TextView title =(TextView) this.findViewById(R.id.titletext);
		title.setText(reserveService.getOrgName());
		bodyLayout = (LinearLayout)this.findViewById(R.id.body);
		View innerView = null;
		TextView titleView = null;
		TextView contextView = null;
		if(StringUtil.isNotEmptyString(reserveService.getReserveContent())){
			innerView = inflater.inflate(R.layout.reserve_ext_info, null);
			titleView = (TextView)innerView.findViewById(R.id.title);
			contextView = (TextView)innerView.findViewById(R.id.ext_info);
			titleView.setText("预约服务事项");
			contextView.setText(reserveService.getReserveContent());
			bodyLayout.addView(innerView);
		}
		
		if(StringUtil.isNotEmptyString(reserveService.getReserveTime())){
			innerView = inflater.inflate(R.layout.reserve_ext_info, null);
			titleView = (TextView)innerView.findViewById(R.id.title);
			contextView = (TextView)innerView.findViewById(R.id.ext_info);
			titleView.setText("预约时间");
			contextView.setText(reserveService.getReserveTime());
			bodyLayout.addView(innerView);
		}
		
		if(StringUtil.isNotEmptyString(reserveService.getOrgWebSite())){
			innerView = inflater.inflate(R.layout.reserve_ext_info, null);
			titleView = (TextView)innerView.findViewById(R.id.title);
			contextView = (TextView)innerView.findViewById(R.id.ext_info);
			titleView.setText("网址");
			contextView.setText(reserveService.getOrgWebSite());
			bodyLayout.addView(innerView);
		}
		
		if(StringUtil.isNotEmptyString(reserveService.getOrgContact())){
			innerView = inflater.inflate(R.layout.reserve_ext_info, null);
			titleView = (TextView)innerView.findViewById(R.id.title);
			contextView = (TextView)innerView.findViewById(R.id.ext_info);
			titleView.setText(this.getString(R.string.publicservice_contacts_hint));
			contextView.setText(reserveService.getOrgContact());
			bodyLayout.addView(innerView);
		}
		
		if(StringUtil.isNotEmptyString(reserveService.getOrgAddress())){
			innerView = inflater.inflate(R.layout.reserve_ext_info, null);
			titleView = (TextView)innerView.findViewById(R.id.title);
			contextView = (TextView)innerView.findViewById(R.id.ext_info);
			titleView.setText("地址");
			contextView.setText(reserveService.getOrgAddress());
			bodyLayout.addView(innerView);
		}
		
		if(StringUtil.isNotEmptyString(reserveService.getReserveExplanation())){
			innerView = inflater.inflate(R.layout.reserve_ext_info, null);
			titleView = (TextView)innerView.findViewById(R.id.title);
			contextView = (TextView)innerView.findViewById(R.id.ext_info);
			titleView.setText("预约说明");
			contextView.setText(reserveService.getReserveExplanation());
			bodyLayout.addView(innerView);
		}
		
		TextView phoneButton = null;
		if(StringUtil.isNotEmptyString(reserveService.getPhoneNumber1())){
			innerView = inflater.inflate(R.layout.reserve_detail_phone_button, null);
			phoneButton = (TextView)innerView.findViewById(R.id.phone);
			phoneButton.setText(reserveService.getPhoneNumber1());
			phoneButton.setOnClickListener(phoneOnClickListener1);
			bodyLayout.addView(innerView);
		}
		
		if(StringUtil.isNotEmptyString(reserveService.getPhoneNumber2())){
			innerView = inflater.inflate(R.layout.reserve_detail_phone_button, null);
			phoneButton = (TextView)innerView.findViewById(R.id.phone);
			phoneButton.setText(reserveService.getPhoneNumber2());
			phoneButton.setOnClickListener(phoneOnClickListener2);
			bodyLayout.addView(innerView);
		}
		
		if(StringUtil.isNotEmptyString(reserveService.getOrgEmail1())){
			innerView = inflater.inflate(R.layout.reserve_detail_email_button, null);
			// The email layout exposes its text view under the same id, phone, so the phoneButton
			// variable is reused for email entries.
			phoneButton = (TextView)innerView.findViewById(R.id.phone);
			phoneButton.setText(reserveService.getOrgEmail1());
			phoneButton.setOnClickListener(emailOnClickListener1);
			bodyLayout.addView(innerView);
		}
		
		if(StringUtil.isNotEmptyString(reserveService.getOrgEmail2())){
			innerView = inflater.inflate(R.layout.reserve_detail_email_button, null);
			phoneButton = (TextView)innerView.findViewById(R.id.phone);
			phoneButton.setText(reserveService.getOrgEmail2());
			phoneButton.setOnClickListener(emailOnClickListener2);
			bodyLayout.addView(innerView);
		}
		
	}
	
	/**
	 * Builds a send intent addressed to mailString and shows a chooser. The second setType
	 * replaces the first, so the intent carries type plain/text.
	 */
	private void sentMail(String mailString){
		Intent intent=new Intent(Intent.ACTION_SEND);  
		String[] tos={mailString};  
		intent.putExtra(Intent.EXTRA_EMAIL, tos);  
		intent.putExtra(Intent.EXTRA_SUBJECT, "note.xml");  
		intent.putExtra(Intent.EXTRA_TEXT, "this is test extra.");  
		intent.setType("application/octet-stream");  
		intent.setType("plain/text");  
		startActivity(Intent.createChooser(intent, "Mail Chooser"));
	}
	
	/**
	 * reserveBC is created before the extra is checked, so it already exists if the area lookup is
	 * needed.
	 */
	private void initData(){
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		reserveBC = (IReserveBC)proxy.getProxyInstance(new ReserveBC());
		Intent intent = this.getIntent();
		if(intent!=null){
			// getSerializableExtra returns null when the extra is absent, as when
			// ReserveAddActivity opens this screen, and that sends the flow to the area lookup.
			this.reserveService = (ReserveService)intent.getSerializableExtra("reserveService");
		}
		if(this.reserveService!=null){
			initView();
		}else{
			User user = (User)DefaultNetConfig.getInstance().getUserObject();
			// With no user, or an area id of zero or less, nothing is requested and the body stays
			// empty. The progress dialog opened next is closed in getReserveServiceListHandler
			// when a GET_RESERVE_TAG message arrives.
			if(user!=null && user.getAreaId().intValue()>0){
				ProgressDialogInstance.getInstance().showProgressDialog(this, "正在获取数据中，请稍候...");
				reserveBC.getReserveServiceListByAreaId(user.getAreaId(), getReserveServiceListHandler, GET_RESERVE_TAG);
			}
		}
	}
}
