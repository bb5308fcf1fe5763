/*
 * A two-pane dialog for choosing followed communities: areas on the left, and the chosen area's
 * communities on the right. The constructor builds a Handler, wraps AllCommunityBC in a server
 * proxy, picks multi-select for AROUND_MY and MY_VOICE and single-select otherwise, then requests
 * the areas before initView builds the adapters and shows a progress dialog. The reply comes back
 * through the handler to dispatchGetAreas, which fills both lists. It relies on that reply being
 * handled only after the constructor has finished and the adapters exist. concernList is shared
 * with the community adapter, which edits it on each tap. Save stores it per module and then calls
 * the listener.
 */
package com.syrotro.omc.base.android.view.allcommunity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.AllCommunityBC;
import com.syrotro.omc.base.android.bc.IAllCommunity;
import com.syrotro.omc.base.model.Area;
import com.syrotro.omc.base.model.MyArea;
import com.syrotro.smartfast.android.logging.ILogger;
import com.syrotro.smartfast.android.logging.LoggerFactory;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ConstantUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalSelectCommunityDialog extends Dialog {
	private int moduleId;//1:我身边  2:我的声音  3:我的社区服务  4:我要去诊  5我要去办
	
	public static final int COMMUNITY_RESERVE = 5;
	
	public static final int MY_COMMUNITY = 3;
	
	public static final int DO_GUIDE = 4;
	
	public static final int MY_VOICE = 2;
	
	/**
	 * Single-select like the other modes that are not multi-select, but on save it goes through
	 * processChooseResult instead of writing a stored key.
	 */
	public static final int MY_VOICE_CHOOSE_ONE_COMMUNITY = 6;
	
	public static final int AROUND_MY = 1;
	
	/**
	 * Matched against msg.what in the handler, so each value must differ from the others.
	 */
	public static final int GET_MY_AREA_AT_VOICE_CODE = 1001;
	private static final int GET_MY_AREA_CODE = 1002;
	public static final int GET_MY_AREA_AT_AROUND_CODE = 1003;
	private static final int UPDATE_AROUND_AREA_CODE = 1004;
	private static final int UPDATE_VOICE_AREA_CODE = 1005;
	private static final int GET_MY_LIVE_AREA_CODE = 1006;
	private Context context;
	private List<Area> areaList;
	private List<MyCommunity> communityList;
	private ProgressDialog progressDialog;
	private AreaListViewAdapter areaAdapter;
	private CommunityListViewAdapter communityAdapter;
	private boolean isMannySelect;//是否多选
	private MyCommunity oldMc;
	
	private ListView areaListView;
	private ListView communityListView;
	private MyArea myArea;
	private Area currentArea;
	private SelectedListener selectedListener;
	private Handler handler;
	/**
	 * The caller's list, passed unchanged to CommunityListViewAdapter as its myCommunitys, so the
	 * adapter's edits show up here when saving.
	 */
	private List<MyCommunity> concernList;
	private List<MyCommunity> concernListInVoice;
	private LinearLayout root;
	private Button backBt;
	private Button saveBt;
	private ILogger logger;

	private IAllCommunity allCommunityBC;
	
	public LocalSelectCommunityDialog(Context context, int moduleId, List<MyCommunity> concernList) {
		super(context, R.style.dialog_no_title);
		this.context = context;
		this.moduleId = moduleId;
		this.concernList = concernList;
		root = (LinearLayout) View.inflate(context, R.layout.select_community_dialog, null);
		setContentView(root);
		logger=LoggerFactory.getLog("LocalSelectCommunityDialog");
		initHandler();
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);		
		this.allCommunityBC = (IAllCommunity) proxy.getProxyInstance(new AllCommunityBC());
		// concernList must be non-null, because it is sized here and again on save.
		if (moduleId == AROUND_MY|| moduleId == MY_VOICE) {
			isMannySelect = true;
		}else {
			isMannySelect = false;
			if (concernList.size() > 0) {
				oldMc = concernList.get(0);
			}
		}
		initData();
		initView();
	}

	private void initData() {
		areaList = new ArrayList<Area>();
		communityList = new ArrayList<MyCommunity>();
		// The request's reply is posted to handler with what set to GET_MY_AREA_CODE and is
		// handled by dispatchGetAreas.
		allCommunityBC.getAreas(handler, GET_MY_AREA_CODE);
		if (moduleId == COMMUNITY_RESERVE) {
		}else if (moduleId == AROUND_MY) {
		}else if (moduleId == MY_VOICE) {
		}else if (moduleId == MY_COMMUNITY) {
		}else if (moduleId == DO_GUIDE) {
		}
	}

	private void initHandler() {
		// With no Looper argument, the Handler is bound to the constructing thread's looper.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == GET_MY_AREA_AT_VOICE_CODE) {
				}else if(msg.what == GET_MY_AREA_CODE){
					dispatchGetAreas(msg);
				}else if(msg.what == GET_MY_LIVE_AREA_CODE){
				}else if(msg.what == GET_MY_AREA_AT_AROUND_CODE){
				}else if(msg.what == UPDATE_AROUND_AREA_CODE){
					logger.debug("身边的事保存我关注的社区");
				}else if(msg.what == UPDATE_VOICE_AREA_CODE){
                    logger.debug("我的声音保存我关注的社区");
                }
				// Runs after every message, whatever its code, so the progress dialog that
				// initView shows is dismissed on the first reply.
				progressDialog.dismiss();
			}
		};
	}

	@SuppressWarnings("unchecked")
	private void dispatchGetAreas(Message msg) {
		// msg.obj must be a Map holding the list under "resultValue"; any other type throws
		// ClassCastException.
		Map<String, Object> requestResultMap = (Map<String, Object>) msg.obj;
		List<Area> areas = (List<Area>) requestResultMap.get("resultValue");
		// A null or empty result leaves areaList as it was, which is still empty on the first
		// load.
		if(areas != null && areas.size() != 0){
			addObjToAreaList(areas);
		}
		areaAdapter.notifyDataSetChanged();
		// Single-select modes open on the first area's communities, matching areaAdapter's
		// selection 0; with no areas the right pane is left empty.
		if (moduleId != AROUND_MY && moduleId != MY_VOICE) {
			currentArea = areaList.isEmpty() ? null : areaList.get(0);
			List<MyCommunity> myCommunities = currentArea == null ? null : AreaToMyCommunity(currentArea.getList());
			communityList.clear();
			if (myCommunities != null) {
				communityList.addAll(myCommunities);
				// Resetting to -1 makes the single-select adapter mark the row matching the first
				// entry of concernList.
				communityAdapter.setSelection(-1);
			}
		} else {
			// Multi-select modes open on the followed list, which matches the placeholder that
			// addObjToAreaList puts at index 0.
			communityList.clear();
			communityList.addAll(concernList);
		}
		communityAdapter.notifyDataSetChanged();
	}
	
	@SuppressWarnings("unchecked")
	private void dispatchGetMyLiveAreaId(Message msg) {
		Map<String, Object> requestResultMap = (Map<String, Object>) msg.obj;
		try {
			// A failed cast is printed and leaves myArea unchanged.
			myArea = (MyArea) requestResultMap.get("resultValue");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	private void dispatchGetConcernAtAround(Message msg) {
		Map<String, Object> requestResultMap = (Map<String, Object>) msg.obj;
		List<MyArea> myAreas = (List<MyArea>) requestResultMap.get("resultValue");
		// A null result, from a null or empty list, leaves both lists and the display unchanged.
		List<MyCommunity> myCommunitys = myAreaToMyCommunity(myAreas);
		if (myCommunitys != null) {
			concernList.clear();
			concernList.addAll(myCommunitys);//更新数据
			communityList.clear();//因为身边的事直接显示的是我关注的社区
			communityList.addAll(myCommunitys);
			communityAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	private void dispatchGetMyAreaAtVoice(Message msg) {
		Map<String, Object> requestResultMap = (Map<String, Object>) msg.obj;
		List<MyArea> myAreas = (List<MyArea>) requestResultMap.get("resultValue");
		List<MyCommunity> myCommunitys = myAreaToMyCommunity(myAreas);
		if (myCommunitys != null) {
			// In MY_VOICE_CHOOSE_ONE_COMMUNITY the result goes only to concernListInVoice, which
			// processChooseResult merges later. In other modes it replaces both the shared list
			// and the shown rows.
			if (moduleId == MY_VOICE_CHOOSE_ONE_COMMUNITY) {
				if (concernListInVoice == null) {
					concernListInVoice = new ArrayList<MyCommunity>();
				}
				concernListInVoice.clear();
				concernListInVoice.addAll(myCommunitys);
			}else {
				concernList.clear();
				concernList.addAll(myCommunitys);//更新数据
				communityList.clear();//因为我的声音直接显示的是我关注的社区
				communityList.addAll(myCommunitys);
				communityAdapter.notifyDataSetChanged();
			}
		}
	}

	private void addObjToAreaList(List<Area> obj) {
		areaList.clear();
		// In multi-select modes a name-only placeholder area takes index 0; the area click
		// listener treats position 0 as "show followed communities".
		if (moduleId == AROUND_MY || moduleId == MY_VOICE) {
			Area area = new Area();
			area.setAreaName("我关注");
			areaList.add(area);
		}
		areaList.addAll(obj);
	}
	
	/**
	 * Returns null, not an empty list, for null or empty input. Every row is built as followed,
	 * with 1 as the last constructor argument.
	 */
	private List<MyCommunity> myAreaToMyCommunity(List<MyArea> myAreas) {
		List<MyCommunity> myCommunities = null;
		if (myAreas != null && myAreas.size() != 0) {
			myCommunities = new ArrayList<MyCommunity>();
			MyCommunity myCommunity;
			for (int i = 0; i < myAreas.size(); i++) {
				myCommunity = new MyCommunity(myAreas.get(i).getAreaId(), myAreas.get(i).getAreaName(), // 默认是选中的
						myAreas.get(i).getShortName(), true, 1);
				myCommunities.add(myCommunity);
			}
		}
		return myCommunities;
	}
	
	private MyCommunity MyAreaToMyCommunity(MyArea myArea) {
		MyCommunity myCommunity = null;
		if (myArea != null) {
			myCommunity = new MyCommunity(myArea.getAreaId(), myArea.getAreaName(), // 默认是不选中的
					myArea.getShortName(), false, myArea.getIsUse());
		}
		return myCommunity;
	}

	/**
	 * Marks a community followed when its area id equals the id of any entry in concernList. For
	 * example, areas 10 and 11 with concernList holding 11 give row 10 unfollowed and row 11
	 * followed. Returns null for null or empty input.
	 */
	private List<MyCommunity> AreaToMyCommunity(List<Area> areas) {
		List<MyCommunity> myCommunities = null;
		if (areas != null && areas.size() != 0) {
			myCommunities = new ArrayList<MyCommunity>();
			MyCommunity myCommunity;
			Area area;
			int size = concernList.size();
			for (int i = 0; i < areas.size(); i++) {
				area = areas.get(i);
				myCommunity = new MyCommunity(area.getAreaId(), area.getAreaName(), // 默认是不选中的
						area.getShortName(), false, area.getIsUse());
				//更新状态
				for (int j = 0; j < size; j++) {
					if (area.getAreaId().equals(concernList.get(j).getId())) {
						myCommunity.setConcern(true);
						break;
					}
				}
				myCommunities.add(myCommunity);
			}
		}
		return myCommunities;
	}

	private void initView() {
		areaAdapter = new AreaListViewAdapter(context,areaList);
		communityAdapter = new CommunityListViewAdapter(context, communityList, concernList,isMannySelect);
		// The community side starts with no pending tap, and area 0 is highlighted to match what
		// dispatchGetAreas shows first.
		communityAdapter.setSelection(-1);
		areaAdapter.setSelection(0);
		backBt = (Button) root.findViewById(R.id.leftbutton);
		backBt.setOnClickListener(backOnClickListener);
		saveBt = (Button) root.findViewById(R.id.rightbutton);
		saveBt.setOnClickListener(saveTvOnClick);
		areaListView = (ListView) root.findViewById(R.id.left_view);
		communityListView = (ListView) root.findViewById(R.id.right_view);
		areaListView.setAdapter(areaAdapter);
		communityListView.setAdapter(communityAdapter);
		areaListView.setOnItemClickListener(areaItemClickListener);
		communityListView.setOnItemClickListener(communityItemClickListener);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("请稍候...");
		progressDialog.show();
	}

	// 返回键
	View.OnClickListener backOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	// 保存按键
	View.OnClickListener saveTvOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// When nothing is followed, null is written instead of a JSON array.
			String concernCommunity = null;
			if (concernList.size() > 0) {
				concernCommunity = JSON.toJSONString(concernList);
			}
			// Each multi-select module has its own key, so their saved lists stay separate.
			if (moduleId == AROUND_MY) {
				ConstantUtil.writeString("userconcerncommunity_around_my", concernCommunity);
			}else if (moduleId == MY_VOICE) {
				ConstantUtil.writeString("userconcerncommunity_my_voice", concernCommunity);
			} else if (moduleId == MY_VOICE_CHOOSE_ONE_COMMUNITY) {// 只选择一个社区
				processChooseResult();
			}
			// The listener is called only on save, after storing and before the dialog closes.
			if (selectedListener != null) {
				selectedListener.selected();
			}
			dismiss();
		}
	};

	// 左边列表点击事件
	AdapterView.OnItemClickListener areaItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			areaAdapter.setSelection(position);
			currentArea = areaList.get(position);
			// For position 0 in multi-select modes this result is replaced by concernList itself,
			// so the followed communities show with their current flags.
			List<MyCommunity> myCommunities = AreaToMyCommunity(currentArea.getList());
			if (position == 0) {
				if (moduleId == MY_VOICE || moduleId == AROUND_MY) {
					myCommunities = concernList;
				}
			}
			communityList.clear();
			if (myCommunities != null) {
				communityList.addAll(myCommunities);
				// Clears any pending tap so a stale position is not applied to the new rows.
				communityAdapter.setSelection(-1);
			}
			communityAdapter.notifyDataSetChanged();
			areaAdapter.notifyDataSetChanged();
		}
	};

	// 右边列表点击事件
	AdapterView.OnItemClickListener communityItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Both branches only record the tap and redraw; the adapter's getView applies the
			// toggle or the single choice.
			if (isMannySelect) {
				communityAdapter.setSelection(position);
				communityAdapter.notifyDataSetChanged();
			}else {
				communityAdapter.setSelection(position);
				communityAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onBackPressed() {
		dismiss();
		super.onBackPressed();
	}
	
	/**
	 * Used only for MY_VOICE_CHOOSE_ONE_COMMUNITY. With no row chosen it falls back to the first
	 * followed community; with neither, nothing changes. concernListInVoice is filled only by
	 * dispatchGetMyAreaAtVoice.
	 */
	private void processChooseResult() {
		int selection = communityAdapter.getSelection();
		int selectedId;
		MyCommunity mc;
		if (selection != -1) {
			mc = communityList.get(selection);
			// Sets the flag on the row object in communityList itself.
			mc.setConcern(true);
			selectedId = mc.getId();
		} else if (concernList.isEmpty()) {
			return;
		} else {
			selectedId = concernList.get(0).getId();
		}
		Log.e("SelectCommunityDialog", "selectedId: " + selectedId);

		// 因为我的声音只可以看一个社区，取消时还需要处理之前的选中
		if (concernListInVoice == null || concernListInVoice.size() == 0) {
			if (selection != -1) {
				mc = communityList.get(selection);
				selectedId = mc.getId();
				Log.e("SelectCommunityDialog", "selectedId: " + selectedId);
			}
		} else {
			// Replaces any entry with the chosen id, then appends the choice. For example, ids [3,
			// 5] with a choice of 5 become [3] and then [3, 5].
			int size = concernListInVoice.size();
			int j;
			for (j = 0; j < size; j++) {
				if (concernListInVoice.get(j).getId() == selectedId) {
					concernListInVoice.remove(j);
					break;
				}
			}
			if (selection == -1) {
				// concernList is not empty here, because the empty case returned earlier.
				concernListInVoice.add(concernList.get(0));
			} else {
				concernListInVoice.add(communityList.get(selection));
			}
			// Appends rather than replaces, so concernList keeps its current entries as well.
			concernList.addAll(concernListInVoice);
		}
	}

	public SelectedListener getSelectedListener() {
		return selectedListener;
	}

	public void setSelectedListener(SelectedListener selectedListener) {
		this.selectedListener = selectedListener;
	}
}
