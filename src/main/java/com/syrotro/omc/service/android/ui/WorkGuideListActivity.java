/*
 * Shows the work guides of one category, passed in by intent, as a list whose rows open a guide's
 * detail screen. onCreate reads the category, area and enabled flag, and initView builds the
 * views, the handler and the business proxy. registerListener then wires the clicks, and only for
 * an enabled category does initData ask the business layer for the list. The reply comes back to
 * mHandler as a Message whose obj is a result map. disposeWorkGuideListRequest then shows the
 * list, a no-data hint or the retry image, and that load-state image re-runs the request through
 * onClick.
 */
package com.syrotro.omc.service.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.affair.model.AffairsGuide;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.omc.service.android.R;
import com.syrotro.omc.service.android.adapter.WorkGuideListAdapter;
import com.syrotro.omc.service.android.bc.IWorkGuideBC;
import com.syrotro.omc.service.android.bc.WorkGuideBC;
import com.syrotro.omc.service.android.util.RequestDataFailDisposeUtil;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;

import java.util.List;
import java.util.Map;

/**
 * 作业指导书分类列表界面
 */
@SuppressLint("HandlerLeak")
public class WorkGuideListActivity extends AbstractActivity implements View.OnClickListener{
	
	/**分类指导书标识*/
	private static final int WORK_GUIDE_TYPE_OF_CATEGORY = 0;
	
	/**获取该分类下的作业指导书列表*/
	private static final int WORK_GUIDE_LIST_REQUEST = 1;
	
	/**获取作业指导书的状态标识*/
	private static final int WORK_GUIDE_PUBLISH_STATE = 2;
	
	/**获取用户的活动网格ID*/
	private static final int GET_MY_LIVE_AREA_CODE = 3;
	
	/**作业指导书详情*/
	private static final String ACTION_WORK_GUIDE_DETAIL_ACTIVITY = "service.work.guide.detail.activity";
	
	/**作业指导书搜索界面*/
	private static final String ACTION_WORK_GUIDE_SEARCH_ACTIVITY = "service.work.guide.search.activity";
	
	/** 事项指引广播Action*/
	public static final String DO_GUIDE_ACTION = "com.syrotro.omc.doguide";	


	/** 上下文引用 */
	private Context context;
	
	/**作业指导书显示列表视图*/
	private ListView mWorkGuideList;
	
	/**作业指导书列表适配器*/
	private WorkGuideListAdapter mItemListAdapter;
	
	/**作业指导书列表信息数据*/
	private List<AffairsGuide> affairGuideList;
	
	/**作业指导书分类ID*/
	private int categoryId;
	
	/**网格的ID*/
	private int areaId;
	
	/**该分类是否启用*/
	private int isUse;
	
	/**没有数据状态提示用户视图*/
	private TextView noDataTv;
	
	/**分类未启用提示用户视图*/
	private TextView noUseTv;
			
	/**数据处理*/
	private IWorkGuideBC bc;

	/** 数据加载状态 */
	private ImageView dataLoadStateImage;
	
	/**主页导航栏布局顶部左侧按钮*/
	private Button topLeftNaviBtn;

	/**主页导航栏布局顶部中间标题*/
	private TextView topNaviTitle;

	/**主页导航栏布局顶部右侧按钮*/
	private Button topRightNaviBtn;
		
	/**消息句柄*/
	private Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.work_guide_list);
		
		Log.e("WorkGuideListActivity", "onCreate()");
		
		Intent intent = getIntent();
		
		// A missing catalogId gives -1, a missing areaId 0 and a missing isUse 0, which initData
		// treats as a disabled category, so no request is sent.
		categoryId = intent.getIntExtra("catalogId", -1);
		areaId = intent.getIntExtra("areaId", 0);
		isUse = intent.getIntExtra("isUse", 0);
		
		// Order matters: initView creates mHandler and bc, which initData's request uses, and
		// registerListener needs the views that initView looked up.
		initView();
		registerListener();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 初始化视图
	 */
	private void initView(){
		context = this;
		
		//主页导航栏布局顶部左侧按钮
		topLeftNaviBtn = (Button) findViewById(R.id.leftbutton);
		topLeftNaviBtn.setBackgroundResource(R.drawable.common_back_x);

		//主页导航栏布局顶部右侧按钮
		topRightNaviBtn = (Button) findViewById(R.id.rightbutton1);
		topRightNaviBtn.setBackgroundResource(R.drawable.common_search_button_x);

		//主页导航栏布局顶部中间标题
		topNaviTitle = (TextView) findViewById(R.id.titletext);
		topNaviTitle.setText(StringResUtil.getStringWithResId(context, R.string.service_workGuideListActivity_title));
		
		dataLoadStateImage = (ImageView) findViewById(R.id.work_guide_list_data_load_state);
		dataLoadStateImage.setEnabled(false);
			
		//初始化作业指导书分类显示列表
		mItemListAdapter = new WorkGuideListAdapter(context, null);
		mWorkGuideList = (ListView) findViewById(R.id.work_guide_list_listview);
		mWorkGuideList.setAdapter(mItemListAdapter);
		
		//初始化用户提示信息
		noDataTv = (TextView) findViewById(R.id.no_data);
		noDataTv.setVisibility(View.GONE);
		
		noUseTv = (TextView) findViewById(R.id.no_use);
		noUseTv.setVisibility(View.GONE);
		
		initHandler();
		
		//获取数据处理操作
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		// List requests go through this proxy-wrapped WorkGuideBC rather than the plain object.
		bc = (IWorkGuideBC) proxy.getProxyInstance(new WorkGuideBC());
	}
	
	private void initHandler(){
		/**
		 * 处理数据请求结果
		 */
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				Map<String, Object> result = (Map<String, Object>)msg.obj;
				
				// Only WORK_GUIDE_LIST_REQUEST is handled and other what codes are ignored;
				// msg.obj is cast before the switch, so any message here must carry a Map or null.
				switch (msg.what){
					case WORK_GUIDE_LIST_REQUEST:
						disposeWorkGuideListRequest(result);
						break;
					default:
						break;
				}
			}
		};
	}
	
	/**
	 * 注册监听器
	 */
	private void registerListener(){
		topLeftNaviBtn.setOnClickListener(this);
		topRightNaviBtn.setOnClickListener(this);
	
		mWorkGuideList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the detail screen by implicit action with the tapped guide's id and owner
				// type 0; position indexes the data last passed to refreshData.
				Intent intent = new Intent();
				intent.putExtra("affairGuideId", 
						((AffairsGuide) mItemListAdapter.getItem(position)).getAffairsGuideId());
				intent.putExtra("workGuideOwnerType", WORK_GUIDE_TYPE_OF_CATEGORY);
				intent.setAction(ACTION_WORK_GUIDE_DETAIL_ACTIVITY);
				startActivity(intent);
			}			
		});
		
		dataLoadStateImage.setOnClickListener(this);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		// Only isUse equal to 1 loads; any other value, including the default 0, shows the
		// not-enabled hint and hides both the list and the retry image, so the user cannot retry.
		if(isUse == 1){
			loadAffairGuideListInfoData();
		}else{
			noDataTv.setVisibility(View.GONE);
			noUseTv.setVisibility(View.VISIBLE);
			mWorkGuideList.setVisibility(View.GONE);
			dataLoadStateImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 加载事项指南基本信息列表
	 */
	private void loadAffairGuideListInfoData(){
		RequestDataFailDisposeUtil.updateLoadImageView(dataLoadStateImage);
		// Asks for the guides of categoryId in publish state 2 for areaId, with 86400 passed as
		// is; the result is posted to mHandler with what WORK_GUIDE_LIST_REQUEST.
		bc.getAffairsGuideBasicInfoListById(categoryId, WORK_GUIDE_PUBLISH_STATE, 86400,
				areaId, mHandler, WORK_GUIDE_LIST_REQUEST);
	}
	
	@Override
	public void onClick(View v) {
		if(v.equals(topLeftNaviBtn)){
			finish();
		}
		if(v.equals(topRightNaviBtn)){
			Intent intent = new Intent();
			intent.setAction(ACTION_WORK_GUIDE_SEARCH_ACTIVITY);
			startActivity(intent);
		}
		if(v.equals(dataLoadStateImage)){
			loadAffairGuideListInfoData();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and returns true, so the default key handling does not also
		// run.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			finish();
			return true;
		}
		return  super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 处理作业指导书列表数据读取结果
	 * @param result
	 */
	private void disposeWorkGuideListRequest(Map<String, Object> result){
		// A non-null resultValue is parsed as a JSON array string, so "[]" becomes an empty list
		// and lands in the no-data branch; a null value takes the failure branch instead.
		if(result.get("resultValue") != null){
			affairGuideList = JSON.parseArray(
				(String)result.get("resultValue"),								
				AffairsGuide.class);
																										
			if(affairGuideList != null && affairGuideList.size() > 0){
				dataLoadStateImage.setVisibility(View.GONE);
				noDataTv.setVisibility(View.GONE);
				noUseTv.setVisibility(View.GONE);
				mWorkGuideList.setVisibility(View.VISIBLE);
				// The parsed list becomes the adapter's data, which item clicks then read from by
				// position.
				mItemListAdapter.refreshData(affairGuideList);
			}else{
				noDataTv.setVisibility(View.VISIBLE);
				noUseTv.setVisibility(View.GONE);
				mWorkGuideList.setVisibility(View.GONE);
				dataLoadStateImage.setVisibility(View.GONE);
			}
		}else{
			String normalTipMsg = StringResUtil.getStringWithResId(context, R.string.service_noWorkGuideListData_hint);
			String exceptionTipMsg = StringResUtil.getStringWithResId(context,
					R.string.service_workGuideListLoadFail_hint);
			// After the shared failure handling, the load-state image stays visible so the user
			// can reload, and the no-data hint stays hidden.
			RequestDataFailDisposeUtil.disposeLoadDataFail(context, result, 
					normalTipMsg, exceptionTipMsg, dataLoadStateImage);
			noDataTv.setVisibility(View.GONE);
			noUseTv.setVisibility(View.GONE);
			mWorkGuideList.setVisibility(View.GONE);
			dataLoadStateImage.setVisibility(View.VISIBLE);
		}
	}

}
