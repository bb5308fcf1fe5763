/*
 * Lets the user pick an area from a server-loaded list, narrowed to the area types the caller asks
 * for. onCreate builds the views, wires the listeners and starts the load. The reply comes back
 * through mHandler, which stores the full list in allAreaList, filters and reorders it, then feeds
 * both adapters. Picking a row either continues registration with the chosen area id or returns
 * the area id, type and names to the caller, optionally updating the current user on the server
 * first. The caller's intent extras (areaType, communityId, data, saveServer) steer both the
 * filtering and what a pick does.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.AreaBC;
import com.syrotro.omc.base.android.bc.IAreaBC;
import com.syrotro.omc.base.android.bc.IUserBC;
import com.syrotro.omc.base.android.bc.UserBCImpl;
import com.syrotro.omc.base.android.view.user.adapter.AreaSearchAdapter;
import com.syrotro.omc.base.android.view.user.adapter.AreaSearchResultAdapter;
import com.syrotro.omc.base.model.Area;
import com.syrotro.omc.base.model.AreaType;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.common.config.android.notification.OMCNotificationManagerCenter;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索并选择地区（社区或小区）
 *
 */
public class AreaSelectActivity extends AbstractActivity implements android.view.View.OnClickListener{
	
	private Context mContext;
	//顶部TITLE
	private Button topLeftNaviBtn,topRightNaviBtn;
	private TextView topNaviTitle;
	private View searchPageContentArea;
	private ImageView dataLoadStateImage;
	private AutoCompleteTextView searchCompleteView;
	private ListView searchedResultList;
	private AreaSearchAdapter mSearchAdapter;
	private AreaSearchResultAdapter mSearchResultAdapter;
	/**
	 * Receives both server replies on the thread that created it; msg.what picks the branch and
	 * msg.obj is a map holding resultValue and, for updates, requestStatusCode.
	 */
	private Handler mHandler;
	private IAreaBC areaBC;
	/**
	 * Full, unfiltered server list that the id and parent-id lookups search; it is null until a
	 * reply carrying data arrives.
	 */
	private List<Area> allAreaList;
	private IUserBC userBC;
	
	private Intent requestIntent;
	
	/**
	 * The two request tags here and UPDATE_USER_COMMUNITY_REQUEST are message codes matched in
	 * mHandler, so they must stay distinct or a reply would take the wrong branch.
	 */
	private static final int GET_ALL_AREA_LIST_TAG = 1;
	public static final int NO_DATA_TAG = -1; //没有数据
	/**
	 * Compared with the first requested area type to decide whether a successful user update
	 * publishes the community-changed notification.
	 */
	public static final int CHOOSE_COMMUITY = 6;
	public static final int UPDATE_USER_COMMUNITY_REQUEST = 11; //更改用户小区

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_search_layout);
		initView();
		registeListener();
		initData();	
	}
	
	private void initView(){
		mContext = this;
		topLeftNaviBtn = (Button) findViewById(R.id.leftbutton);
		topLeftNaviBtn.setBackgroundResource(R.drawable.common_back_x);
		topRightNaviBtn = (Button) findViewById(R.id.rightbutton);
		topRightNaviBtn.setVisibility(View.GONE);
		topNaviTitle = (TextView) findViewById(R.id.titletext);
		topNaviTitle.setText("选择所属社区");
		
		searchPageContentArea = findViewById(R.id.search_page_content_area);
		dataLoadStateImage = (ImageView) findViewById(R.id.search_load_state);
		// Kept disabled while loading; a disabled view does not deliver clicks, so a tap cannot
		// start a second request.
		dataLoadStateImage.setEnabled(false);
		
		searchCompleteView = (AutoCompleteTextView) findViewById(R.id.search_key);
		// A zero drop-down height hides the suggestion popup; results are shown in
		// searchedResultList, whose adapter is also passed into the search adapter.
		searchCompleteView.setDropDownHeight(0);
		searchedResultList = (ListView) findViewById(R.id.search_list);
		
		// Both adapters start with no data and are filled through refreshData once the list
		// arrives.
		mSearchResultAdapter = new AreaSearchResultAdapter(mContext,null);
		mSearchAdapter = new AreaSearchAdapter(mContext,null,android.R.layout.simple_dropdown_item_1line,mSearchResultAdapter);
		searchCompleteView.setAdapter(mSearchAdapter);
		searchedResultList.setAdapter(mSearchResultAdapter);
		
		requestIntent = getIntent();
		
		initHandler();
	
	}
	
	private void initHandler(){
		mHandler = new Handler(){
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				if(msg.what == GET_ALL_AREA_LIST_TAG){
					Map<String,Object> result = (Map<String, Object>) msg.obj;
					// A reply without resultValue leaves any earlier list in place, so the check
					// below still sees the previous data if there was any.
					if(result.get("resultValue")!= null){
						allAreaList =  (List<Area>)result.get("resultValue");
					}
					// A null or empty list leaves nothing to choose from, so the screen closes
					// after a toast.
					if(allAreaList != null && !allAreaList.isEmpty()){
						List<Area> dataList = areaDataListFilter(allAreaList);
						
						dataLoadStateImage.setVisibility(View.GONE);
						searchPageContentArea.setVisibility(View.VISIBLE);
						mSearchAdapter.refreshData(dataList);
						mSearchResultAdapter.refreshData(dataList);
					}else{
						CommonUI.showToast(mContext, "数据异常");
						finish();
					}
				}else if(msg.what == UPDATE_USER_COMMUNITY_REQUEST){
					Map<String,Object> result = (Map<String, Object>) msg.obj;
					// Success needs both a result and status code 0; anything else goes to the
					// shared error display.
					if(result.get("resultValue")!= null &&(Integer)(result.get("requestStatusCode"))==0){
						long[] areaType = requestIntent.getLongArrayExtra("areaType");
						if(areaType[0] == CHOOSE_COMMUITY){
							Log.i("mylife", "change commuity ok---");
							OMCNotificationManagerCenter.publishNotification(OMCNotificationManagerCenter.PERSON_COMMUNITY_HAS_HANGED_NOTIFICATION);
						}
					}else{
						ClientExceptionUtil.showDataLoadException(context, result);
					}
				}
				
			};
		};
		
	}
	
	private List<Area> areaDataListFilter(List<Area> list){
		List<Area> filterList = new ArrayList<Area>();
		// areaType holds the wanted type codes; exactly one code equal to the Community code
		// switches the title and the search hint.
		long[] areaType = requestIntent.getLongArrayExtra("areaType");
		if(areaType != null && areaType.length == 1 && areaType[0] == AreaType.Community.getCode()){
			topNaviTitle.setText("选择所属小区");
			searchCompleteView.setHint("请输入所住小区的名称");
		}
		
		// 查询小区的id
		int communityId = requestIntent.getIntExtra("communityId", 0);
		
		// An area is added once for every matching code, so a code repeated in areaType adds it
		// twice, and a null or empty areaType keeps nothing. Example: codes {A, B} over areas
		// typed [A, C, B] keep the first and third areas, in that order.
		if(areaType != null && areaType.length > 0){
			int tempAreaType = 0;
			for(int i=0;i<list.size();i++){
				tempAreaType = list.get(i).getAreaType();
				for(long tempNeetAreaType:areaType){
					if(tempAreaType == tempNeetAreaType)
						filterList.add(list.get(i));
				}
			}
		}
		
		List<Area> resultList = null;
		// 对小区进行排序
		if ( communityId > 0 )
			resultList = orderByCommunityIdAsc(communityId,filterList);
		else
			resultList = filterList;
		
		return resultList;
	}
	
	// 将查询到的小区id排在最上面
	private List<Area> orderByCommunityIdAsc(int areaId,List<Area> dataList){
		// Moves the area resolved by getCommunityAreaById, and every area whose parent it is,
		// ahead of the rest, each part keeping its order. Example: resolved id 10 and [id 3 parent
		// 1, id 11 parent 10, id 10 parent 2] gives [11, 10, 3].
		List<Area> resultAreaList = new ArrayList<Area>();
		List<Area> beforAreaList = new ArrayList<Area>();
		List<Area> afterAreaList = new ArrayList<Area>();
		Area area = getCommunityAreaById(areaId);//查询到小区
		if ( area != null ){
			for(int i=0;i<dataList.size();i++){
				Area tempArea = dataList.get(i);
				if ( tempArea.getAreaId().intValue() == area.getAreaId().intValue()
						|| tempArea.getPareaId().intValue() == area.getAreaId().intValue() )
					beforAreaList.add(tempArea);
				else
					afterAreaList.add(tempArea);
			}
		}
		
		// Both parts are empty only when the area was not resolved or dataList was empty; then the
		// input list itself is returned.
		if ( beforAreaList.size() > 0 || afterAreaList.size() > 0 ){
			resultAreaList.addAll(beforAreaList);
			resultAreaList.addAll(afterAreaList);
		}else
			resultAreaList = dataList;
		
		return resultAreaList;
	}
	
	private void registeListener(){
		topLeftNaviBtn.setOnClickListener(this);
		dataLoadStateImage.setOnClickListener(this);
		searchedResultList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Rows reporting id NO_DATA_TAG are not areas; tapping one only prompts another
				// search.
				if(id == NO_DATA_TAG){
					CommonUI.showToast(mContext, "请重新搜索!");
					return;
				}
				Area area = (Area) mSearchResultAdapter.getItem(position);
				itemClickListenerHandle(area);
				
			}});
		
	}
	
	private void itemClickListenerHandle(Area area){
		// A User in the data extra marks the registration flow: the chosen id is set on it and the
		// next registration screen starts, while this activity stays open.
		User userData = (User) requestIntent.getSerializableExtra("data");
		if(userData != null){
			//注册设置了小区
			userData.setAreaId(area.getAreaId());
			Intent resultIntent = new Intent();
			resultIntent.setClass(mContext, RegisterGuideFinish.class);
			resultIntent.putExtra("data", userData);
			startActivity(resultIntent);
		}else{
			//用户中心设置了小区，需要时请求更新服务器
			boolean saveServer = requestIntent.getBooleanExtra("saveServer", false);
			Intent resultIntent = new Intent();
			// Only the first two names go into the result: the parent name and the area name, or
			// for a Neighborhood its own name and empty text.
			String[] areaName = getCommunityNames(area);
			resultIntent.putExtra("areaId", area.getAreaId());
			resultIntent.putExtra("areaType", area.getAreaType());
			resultIntent.putExtra("communitysName", areaName[0]);
			resultIntent.putExtra("communityName", areaName[1]);
			// The server update runs only when the caller asked for it and a current user id is
			// stored; its reply reaches mHandler under UPDATE_USER_COMMUNITY_REQUEST.
			if(saveServer){
				String defaultUserId = DefaultNetConfig.getInstance().getUserId();
				if(StringUtil.isNotEmptyString(defaultUserId)){
					int userId = Integer.parseInt(defaultUserId);
					User defaultUser = (User) DefaultNetConfig.getInstance().getUserObject();
					defaultUser.setUserId(userId);
					defaultUser.setAreaId(area.getAreaId());
					AccessServerBCProxy proxy = new AccessServerBCProxy(false);
					userBC = (IUserBC) proxy.getProxyInstance(new UserBCImpl());
					userBC.updateUser(defaultUser, mHandler, UPDATE_USER_COMMUNITY_REQUEST);
					
					//更新修改用户信息的Activity(UserInformationActivity) 基本信息里面的数据
					UserInformationActivity.sendBaseInfo(defaultUser);
				}
				
			}
			// The result is set and the screen closed right after the update call, without waiting
			// for its reply.
			setResult(RESULT_OK, resultIntent);
			finish();	
		}
	}
	
	/**
	 * 获取Area的小区信息
	 * @param areaId 小区的areaid
	 * @return area
	 */
	private Area getCommunityAreaById(int areaId){
		// Resolves areaId to a Neighborhood: a matching Neighborhood is returned as is, and any
		// other match is replaced by its parent. If that parent is not in the list the scan goes
		// on with later entries, and null comes back when nothing resolves. Each non-Neighborhood
		// match rescans the whole list.
		for(int i = 0;i<allAreaList.size();i++){
			    Area tempArea = allAreaList.get(i);
				if(tempArea.getAreaId().intValue() == areaId){
					if(tempArea.getAreaType().intValue() != AreaType.Neighborhood.getCode()){
						for(int j=0;j<allAreaList.size();j++){
							Area tempParea = allAreaList.get(j);
							if(tempParea.getAreaId().intValue() == tempArea.getPareaId().intValue()){
								return tempParea;
							}
						}
					}else{
						return tempArea;
					}
				}
			}
			
			return null;
}
	
	/**
	 * 获取小区的名字
	 * @return 街道名称，小区名称，街道id，小区id
	 */
	private String[] getCommunityNames(Area area){
		// Returns {parent name, area name, parent id, area id}, or {own name, "", parent id, own
		// id} for a Neighborhood; when the parent is not in allAreaList, slots 0 and 2 stay null.
		String[] name = new String[4];
		// 地区类型 6 时没有上级名称
		if(area.getAreaType().intValue() != AreaType.Neighborhood.getCode()){
			for(int i=0;i<this.allAreaList.size();i++){
				Area tempArea = allAreaList.get(i);
				if(tempArea.getAreaId() != null && tempArea.getAreaId().equals(area.getPareaId())){
					name[0] = tempArea.getAreaName();
					name[2] = String.valueOf(tempArea.getAreaId());
					break;
				}
			}
			name[1] = area.getAreaName();
			name[3] = String.valueOf(area.getAreaId());
		}else{
			name[0] =area.getAreaName();
			name[1] = "";
			name[2] = String.valueOf(area.getPareaId());
			name[3] = String.valueOf(area.getAreaId());
		}
		return name;
	}
	
	private void initData(){
		// The proxy must exist before loadAffairGuideSearchList, which calls areaBC.
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		areaBC = (IAreaBC) proxy.getProxyInstance(new AreaBC());
		
		loadAffairGuideSearchList();
	}
	
	private void loadAffairGuideSearchList(){
		// Shows the loading image; the content area is made visible only by mHandler once data
		// arrives.
		dataLoadStateImage.setVisibility(View.VISIBLE);
		dataLoadStateImage.setImageResource(R.drawable.common_data_loading);
		dataLoadStateImage.setEnabled(false);
		areaBC.getCommunityList(mHandler, GET_ALL_AREA_LIST_TAG);
		
	}
	@Override
	public void onClick(View v) {
		if(v.equals(topLeftNaviBtn)){
			finish();
		}
		// Tapping the state image retries the load.
		if(v.equals(dataLoadStateImage)){
			loadAffairGuideSearchList();
		}
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back finishes directly and consumes the event.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
