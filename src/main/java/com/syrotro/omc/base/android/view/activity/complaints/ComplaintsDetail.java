/*
 * Read-only detail screen for one complaint. It fetches a record by the id passed under QID and
 * shows each field as an ExtInfo row added to the body layout. A progress dialog opens before the
 * request and is closed by the reply handler. The handler then adds the fixed rows, plus optional
 * rows only for fields that are present.
 */
package com.syrotro.omc.base.android.view.activity.complaints;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IMyComplaintsBC;
import com.syrotro.omc.base.android.bc.MyComplaintsBC;
import com.syrotro.omc.base.android.commom.view.ExtInfo;
import com.syrotro.omc.community.model.Complaints12345;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.PixelsUtil;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.Map;

public class ComplaintsDetail extends AbstractActivity {

	private static final int GETDETAIL_HANDLE=1;
	
	/**
	 * Intent key for the record id; initView reads it straight from the launching intent's extras,
	 * so the caller must put it.
	 */
	public final static String QID="qid";
	
	CancelProgressDialog mCancelProgressDialog;
    LinearLayout.LayoutParams mLayoutParams;
	LinearLayout mBody=null;
	IMyComplaintsBC myComplaintsBC=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.complaints_detail);
    	initView();
    }
    
   
    private void initView()
    {
    	findViewById(R.id.leftbutton).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ComplaintsDetail.this.finish();
			}
		});
        
    	((TextView)(findViewById(R.id.titletext))).setText("投诉详情");
    	
    	// One LayoutParams instance is shared by every row added in addView, giving each the same
    	// margin on all four sides.
    	mLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    	int dp=PixelsUtil.pxTodp(getApplicationContext(), 5);
    	mLayoutParams.setMargins(dp, dp, dp, dp);
    	mBody=((LinearLayout)(findViewById(R.id.body)));
    	mCancelProgressDialog=new CancelProgressDialog(this);
    	mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {
			
			@Override
			public void cancel() {
			}
		});
    	mCancelProgressDialog.show("正在获取详情...");
    	
    	AccessServerBCProxy mProxy=new AccessServerBCProxy(false);
		myComplaintsBC=(IMyComplaintsBC) mProxy.getProxyInstance(new MyComplaintsBC());
    	// The request is sent only after the dialog is shown, so the handler's cancel always has
    	// an open dialog to close.
    	myComplaintsBC.getDetail(this.getIntent().getExtras().getString(QID),getMessageFinish, GETDETAIL_HANDLE);
    }
    
    private void addView(String title,String context)
    {
    	ExtInfo body=new ExtInfo(this);
    	body.initBaseInfo(title, context);
    	mBody.addView(body,mLayoutParams);
    }
    
    private final Handler getMessageFinish=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
    		// The dialog is closed first on every reply, whether or not a record came back.
    		mCancelProgressDialog.cancel();
    		if(msg!=null&&msg.obj!=null)
    		{
    			@SuppressWarnings("unchecked")
				Map<String, Object> obj=(Map<String, Object>) msg.obj;
				Complaints12345 info=(Complaints12345)obj.get("resultValue");
				// A missing record shows the failure toast and returns before any row is added.
				if(info==null){CommonUI.showToast(ComplaintsDetail.this.getApplicationContext(),"详情获取失败");return;}
				
				addView("咨询主题",info.getReferTheme());
				addView("咨询日期",TimeUtil.formateDate(info.getReferTime(), TimeUtil.FormatTimeType.CDateTime));
				addView(ComplaintsDetail.this.context.getResources().getString(R.string.base_consultant_hint),info.getConsultant());
				addView("咨询内容",info.getReferContent());
				// Managing and handling units are shown only when non-empty; the fixed rows above
				// are always added, even if their values are empty.
				if(!StringUtil.isEmptyString(info.getManagers()))
				  addView("转办单位",info.getManagers());
				if(!StringUtil.isEmptyString(info.getDepartmentName()))
				    addView("处理单位",info.getDepartmentName());
				addView("当前状态",info.getCurrStatus());
			
				// The deal time is checked for null before formatting, and the row is skipped when
				// the complaint has not been handled.
				if(info.getDealTime()!=null)
				    addView("受理时间",TimeUtil.formateDate(info.getDealTime(), TimeUtil.FormatTimeType.CDateTime));
				if(!StringUtil.isEmptyString(info.getDealContent()))
				    addView("受理意见",info.getDealContent());
				
				
    		}
    		else
    		{
    			CommonUI.showToast(ComplaintsDetail.this.getApplicationContext(),"详情获取失败");
    		}
			
		}
	};
}
