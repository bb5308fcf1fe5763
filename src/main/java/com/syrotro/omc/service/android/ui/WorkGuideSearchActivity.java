/*
 * Lets the user search published work guides. At start it requests every guide in publish state 2
 * and gives the result to two adapters: one attached to the search box, the other backing the
 * result list. onCreate builds the views, the handler and the business proxy, registers listeners,
 * then starts the load, and the reply reaches mHandler as a Message carrying a result map. Tapping
 * a result opens the guide's detail screen, and the load-state image repeats the whole load.
 */
package com.syrotro.omc.service.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.affair.model.AffairsGuide;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.omc.service.android.R;
import com.syrotro.omc.service.android.adapter.WorkGuideSearchAdapter;
import com.syrotro.omc.service.android.adapter.WorkGuideSearchResultAdapter;
import com.syrotro.omc.service.android.bc.IWorkGuideBC;
import com.syrotro.omc.service.android.bc.WorkGuideBC;
import com.syrotro.omc.service.android.bc.WorkGuideGeneralBCProxy;
import com.syrotro.omc.service.android.util.RequestDataFailDisposeUtil;
import com.syrotro.smartfast.android.activity.AbstractActivity;

import java.util.List;
import java.util.Map;

/**
 * 作业指导书搜索界面
 */
public class WorkGuideSearchActivity extends AbstractActivity implements View.OnClickListener{
	
	/**获取作业指导书列表*/
	private static final int WORK_GUIDE_LIST_REQUEST = 1;
	
	/**作业指导书详情Activity*/
	private static final String ACTION_WORK_GUIDE_DETAIL_ACTIVITY = "service.work.guide.detail.activity";
	
	/**分类指导书标识*/
	private static final int WORK_GUIDE_TYPE_OF_CATEGORY = 0;
	
	/*作业指导书发布状态*/
	private static final int WORK_GUIDE_PUBLISH_STATE = 2;

	/**上下文引用*/
	private Context context;
	
	/**主页导航栏布局顶部左侧按钮*/
	private Button topLeftNaviBtn;

	/**主页导航栏布局顶部中间标题*/
	private TextView topNaviTitle;

	/**主页导航栏布局顶部右侧按钮*/
	private Button topRightNaviBtn;
	
	/**搜索提示列表适配器*/
	private WorkGuideSearchAdapter mSearchAdapter;
	
	/**搜索列表适配器*/
	private WorkGuideSearchResultAdapter mSearchResultAdapter;
		
	/**搜索内容框*/
	private AutoCompleteTextView searchCompleteView;
	
	/**加载数据异常或无数据时数据加载视图*/
	private ImageView dataLoadStateImage;
		
	/**搜索列表*/
	private ListView searchedResultList;
		
	/**作业指导书数据业务处理*/
	private IWorkGuideBC workGuideBC;
	
	/**作业指导书搜索*/
	private View searchPageContentArea;
	
	/**消息句柄*/
	private Handler mHandler;
	
	private void initView(){
		context = this;
		
		//主页导航栏布局顶部左侧按钮
		topLeftNaviBtn = (Button)findViewById(R.id.leftbutton);
		topLeftNaviBtn.setBackgroundResource(R.drawable.common_back_x);
		
		//主页导航栏布局顶部右侧按钮，隐藏
		topRightNaviBtn = (Button)findViewById(R.id.rightbutton);
		topRightNaviBtn.setVisibility(View.GONE);
		
		//主页导航栏布局顶部中间标题
		topNaviTitle = (TextView)findViewById(R.id.titletext);
		topNaviTitle.setText(StringResUtil.getStringWithResId(context, R.string.service_workGuideSearchActivity_title));

		searchPageContentArea = findViewById(R.id.work_guide_search_page_content_area);		
		
		dataLoadStateImage = (ImageView)findViewById(R.id.work_guide_search_load_state);
		dataLoadStateImage.setEnabled(false);
		searchCompleteView = (AutoCompleteTextView)findViewById(R.id.work_guide_search_key);
		// With a drop-down height of 0 the search box shows no suggestion popup; the suggestion
		// adapter is handed mSearchResultAdapter, the same adapter the ListView displays.
		searchCompleteView.setDropDownHeight(0);
		
		searchedResultList = (ListView)findViewById(R.id.work_guide_search_list);
		
		//初始化搜索列表适配器
		mSearchResultAdapter = new WorkGuideSearchResultAdapter(context, null);
		
		mSearchAdapter = new WorkGuideSearchAdapter(context, null,
				android.R.layout.simple_dropdown_item_1line, mSearchResultAdapter);
		
		searchCompleteView.setAdapter(mSearchAdapter);
		
		searchedResultList.setAdapter(mSearchResultAdapter);
		
		initHandler();
		
		WorkGuideGeneralBCProxy proxy=new WorkGuideGeneralBCProxy(false);
		// Unlike the list screen, requests here go through WorkGuideGeneralBCProxy, constructed
		// with false.
		workGuideBC = (IWorkGuideBC)proxy.getProxyInstance(new WorkGuideBC());
	}
	
	private void initHandler(){
		/**
		 * 处理事务基础信息数据读取结果
		 */
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				Map<String, Object> result = (Map<String, Object>)msg.obj;
				
				switch (msg.what) {
					case WORK_GUIDE_LIST_REQUEST:
						//处理作业指导书列表数据加载结果
						disposeWorkGuideListLoadResult(result);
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
	private void registeListener(){
		topLeftNaviBtn.setOnClickListener(this);
		dataLoadStateImage.setOnClickListener(this);
		
		searchedResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 作业指导书不存在或已删除等情况提醒用户
				if(id != -1){
					Intent intent = new Intent();
					intent.setAction(ACTION_WORK_GUIDE_DETAIL_ACTIVITY);
					intent.putExtra("affairGuideId", 
							((AffairsGuide) mSearchResultAdapter.getItem(position)).getAffairsGuideId());
					intent.putExtra("workGuideOwnerType", WORK_GUIDE_TYPE_OF_CATEGORY);
					startActivity(intent);
				}else{
					Toast.makeText(context, StringResUtil.getStringWithResId(context, 
							R.string.service_pleaseSearchAgain_hint), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		// The request goes out at once on creation, filtered only by publish state, with no
		// category or area.
		loadAffairGuideSearchList();
	}
	
	/**
	 * 加载可供搜索的作业指导书列表信息
	 */
	private void loadAffairGuideSearchList(){
		RequestDataFailDisposeUtil.updateLoadImageView(dataLoadStateImage);
		workGuideBC.getBasicAffairGuideListByState(WORK_GUIDE_PUBLISH_STATE, mHandler,WORK_GUIDE_LIST_REQUEST);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, since it creates the mHandler and workGuideBC that
		// the request needs.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.work_guide_search);
		initView();
		registeListener();
		initData();
	}
 
	@Override
	public void onClick(View v) {
		if(v.equals(topLeftNaviBtn)){
			finish();
		}
		// The load-state image works as a retry button and repeats the full list request.
		if(v.equals(dataLoadStateImage)){
			loadAffairGuideSearchList();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == keyCode){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 处理作业指导书列表数据加载结果
	 * @param result
	 */
	@SuppressWarnings("unchecked")
	private void disposeWorkGuideListLoadResult(Map<String, Object> result){
		// Here resultValue is expected to be a List already, not a JSON string as on the list
		// screen; a String value would throw ClassCastException at this cast.
		List<AffairsGuide> affairGuideList = 
				(List<AffairsGuide>)
				result.get("resultValue");
		
		// A null list and an empty list both go to the shared failure handling with the no-data
		// and try-again-later messages, so both take the same path.
		if(affairGuideList != null && !affairGuideList.isEmpty()){
			dataLoadStateImage.setVisibility(View.GONE);
			searchPageContentArea.setVisibility(View.VISIBLE);
			// Both adapters receive the same list, so suggestions and results draw on one set of
			// guides.
			mSearchAdapter.refreshData(affairGuideList);
			mSearchResultAdapter.refreshData(affairGuideList);
		}else{
			String normalTipMsg = StringResUtil.getStringWithResId(context, R.string.service_noWorkGuideData_hint);
			String tryAgainLaterTipMsg = StringResUtil.getStringWithResId(context, 
					R.string.service_noWorkGuidDataTryAgainLater_hint);
			RequestDataFailDisposeUtil.disposeLoadDataFail(context, result, 
					normalTipMsg, tryAgainLaterTipMsg, dataLoadStateImage);
		}	
	}
}
