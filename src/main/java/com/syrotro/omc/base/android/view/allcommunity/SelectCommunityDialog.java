/*
 * Shows a two-pane picker: areas on the left and the communities of the chosen area on the right.
 * The constructor sends requests for the area list and, depending on the module, for the user's
 * followed list. It shows a progress dialog while it waits. A Handler routes each reply by its
 * message code into areaList, communityList and concernList, which the adapters display after
 * being notified. concernList is the caller's own list and is changed in place. Saving either
 * sends the marked ids to the server and calls the listener when the reply comes, or updates the
 * choice locally and calls the listener at once.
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

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.AllCommunityBC;
import com.syrotro.omc.base.android.bc.IAllCommunity;
import com.syrotro.omc.base.model.Area;
import com.syrotro.omc.base.model.MyArea;
import com.syrotro.smartfast.android.logging.ILogger;
import com.syrotro.smartfast.android.logging.LoggerFactory;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCommunityDialog extends Dialog {
    /**
     * 我的小区
     */
    public static final int MY_COMMUNITY = 3;
    /**
     * 做服务指南
     */
    public static final int DO_GUIDE = 4;

    /**
     * 周边事
     */
    public static final int AROUND_MY = 1;
    /**
     * 我的声音
     */
    public static final int MY_VOICE = 2;

    /**
     * 小区报名
     */
    public static final int COMMUNITY_RESERVE = 5;
    
    /**
     * 为选择一个社区
     */
    public static final int MY_VOICE_CHOOSE_ONE_COMMUNITY = 6;

    /**
     * Back runs onBackPressed, so it also resets the caller's concernList.
     */
    View.OnClickListener backOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    /**
     * The dialog is dismissed right after the save request is sent. The listener, which reloads
     * what follows the choice, is called once the server has answered the save (see the handler).
     */
    View.OnClickListener saveTvOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Joins the ids of entries marked as followed, then removes the trailing comma. For
            // example, followed ids 3 and 7 give "3,7," and then "3,7". An empty list, or one with
            // nothing marked, sends "".
            if (moduleId == AROUND_MY){// 周边事
                String ids = "";
                int size = concernList.size();
                if (size == 0) {
                    // 为空什么也不做

                } else {
                    for (int i = 0; i < size; i++) {
                        if(concernList.get(i).isConcern())
                            ids += concernList.get(i).getId() + ",";
                    }
                    if (ids.length() > 0) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                }
                // The reply comes back to the handler with UPDATE_AROUND_AREA_CODE, which then
                // calls the listener.
                allCommunityBC.saveOrUpdateAroundMyArea(ids, handler, UPDATE_AROUND_AREA_CODE);
            }else if(moduleId == MY_VOICE){
                // Same id joining as for AROUND_MY, but saved through the voice call and answered
                // with UPDATE_VOICE_AREA_CODE.
                String ids = "";
                int size = concernList.size();
                if (size == 0) {
                    // 为空什么也不做

                } else {
                    for (int i = 0; i < size; i++) {
                        if(concernList.get(i).isConcern())
                            ids += concernList.get(i).getId() + ",";
                    }
                    if (ids.length() > 0) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                }
                allCommunityBC.saveOrUpdateVoiceMyArea(ids, handler, UPDATE_VOICE_AREA_CODE);
            }else if(moduleId == MY_VOICE_CHOOSE_ONE_COMMUNITY){
            	// In single-choice voice mode, the result is merged locally into concernList and
            	// nothing is sent to the server.
            	processChooseResult();
            }
            // Modules that save nothing here tell the listener now.
            if(selectedListener != null && moduleId != AROUND_MY && moduleId != MY_VOICE){
            	selectedListener.selected();
            }
            dismiss();
        }
    };

    AdapterView.OnItemClickListener areaItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rebuilds the right pane from the clicked area's children, marking each child that is
            // in concernList.
            areaAdapter.setSelection(position);
            currentArea = areaList.get(position);
            List<MyCommunity> tempList = AreaToMyCommunity(currentArea.getList());
            // In multi-select modules, index 0 is the synthetic "我关注" entry added by
            // addObjToAreaList, so it shows the followed list itself.
            if (position == 0 && (moduleId == MY_VOICE || moduleId== AROUND_MY)) {
                tempList = concernList;
            }
            communityList.clear();
            // The old highlight index belongs to the previous list, so it is cleared.
            communityAdapter.setSelection(-1);
            if (tempList != null) {
                communityList.addAll(tempList);
            }
            communityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();
        }

    };

    AdapterView.OnItemClickListener communityItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Both branches do the same thing. Single or multiple selection depends on the
            // isMannySelect flag the adapter was given in initView.
            if (isMannySelect) {
                communityAdapter.setSelection(position);
                communityAdapter.notifyDataSetChanged();
            } else {
                communityAdapter.setSelection(position);
                communityAdapter.notifyDataSetChanged();
            }
        }
    };

    private Area currentArea;

    private Context context;

    private IAllCommunity allCommunityBC;

    /**
     * Left-pane data. It is filled in place so the adapter keeps seeing this same instance.
     */
    private List<Area> areaList;
    // 某一社区，小区列表
    private List<MyCommunity> communityList;
    // 所有已经关注的小区
    private List<MyCommunity> concernList;

    private AreaListViewAdapter areaAdapter;

    private CommunityListViewAdapter communityAdapter;

    private ListView areaListView;

    private ListView communityListView;

    private Button backBt;
    private Button saveBt;

    /**
     * One of the module constants above. It decides which requests are sent, how many items can be
     * picked and what saving does.
     */
    private int moduleId;

    private Handler handler;

    /**
     * Message codes: each request passes one, and handleMessage uses it to route the reply.
     */
    private static final int GET_MY_AREA_CODE = 1002;
    // 我的声音的关注列表
    public static final int GET_MY_AREA_AT_VOICE_CODE = 1001;
    private static final int GET_MY_LIVE_AREA_CODE = 1006;
    public static final int GET_MY_AREA_AT_AROUND_CODE = 1003;
    /**
     * 周边事更新关注列表
     */
    private static final int UPDATE_AROUND_AREA_CODE = 1004;
    /**
     * 我的声音更新关注列表
     */
    private static final int UPDATE_VOICE_AREA_CODE = 1005;
    private ProgressDialog progressDialog;
    /**
     * True only for AROUND_MY and MY_VOICE.
     */
    private boolean isMannySelect;
    /**
     * First entry of the caller's list in single-choice modules. Back restores it.
     */
    private MyCommunity oldMc;
    private MyArea myArea;
    private LinearLayout root;
    private ILogger logger;
    /**
     * Followed list fetched in MY_VOICE_CHOOSE_ONE_COMMUNITY mode. It is kept apart so concernList
     * still holds only the current choice.
     */
    private List<MyCommunity> concernListInVoice;
    
    private SelectedListener selectedListener;

    public SelectCommunityDialog(Context context, int moduleId, List<MyCommunity> myConcernAreas) {
        super(context, R.style.dialog_no_title);
        this.context = context;
        this.moduleId = moduleId;
        this.concernList = myConcernAreas;
        root = (LinearLayout) View.inflate(context, R.layout.select_community_dialog, null);
        setContentView(root);
        logger = LoggerFactory.getLog("SelectCommunityDialog");
        // The handler must exist before initData, because every request is given it.
        initHandler();
        AccessServerBCProxy proxy = new AccessServerBCProxy(true);
        // Calls go through AccessServerBCProxy, and the request methods receive the handler and a
        // code for their reply.
        allCommunityBC = (IAllCommunity) proxy.getProxyInstance(new AllCommunityBC());
        if (moduleId == AROUND_MY || moduleId == MY_VOICE) {
            isMannySelect = true;
        } else {
            isMannySelect = false;
            // myConcernAreas must not be null. Its size is read here, and concernList is used
            // throughout.
            if (myConcernAreas.size() > 0) {
                oldMc = myConcernAreas.get(0);
            }
        }
        initData();
        initView();
    }

    private void initData() {
        // Both lists are created before initView builds the adapters on them. Later code clears
        // and refills them instead of replacing them.
        areaList = new ArrayList<Area>();
        communityList = new ArrayList<MyCommunity>();
        // 区域列表
        allCommunityBC.getAreas(handler, GET_MY_AREA_CODE);
        // 我的关注
        if(moduleId==AROUND_MY){//周边事
            allCommunityBC.getAroundMyAreas(handler, GET_MY_AREA_AT_AROUND_CODE);
        }else if(moduleId == MY_VOICE){//我的声音
            allCommunityBC.getVoiceMyAreas(handler, GET_MY_AREA_AT_VOICE_CODE);
        } else if (moduleId == MY_COMMUNITY) {// 我的小区
        } else if (moduleId == DO_GUIDE) {// 做服务指南
        } else if (moduleId == COMMUNITY_RESERVE) {// 小区报名
        } else if(moduleId == MY_VOICE_CHOOSE_ONE_COMMUNITY){
        	//取得我的声音的，关注小区
        	allCommunityBC.getVoiceMyAreas(handler, GET_MY_AREA_AT_VOICE_CODE);
        }

        // The progress dialog stays up until the handler receives a message.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
    }

    private void initHandler() {
        // A Handler made with no arguments posts to the looper of the thread that builds the
        // dialog.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == GET_MY_AREA_AT_VOICE_CODE) {
                    dispatchGetMyAreaAtVoice(msg);
                } else if (msg.what == GET_MY_AREA_CODE) {
                    dispatchGetAreas(msg);
                } else if (msg.what == GET_MY_AREA_AT_AROUND_CODE) {
                    dispatchGetConcernAtAround(msg);
                }else if (msg.what == GET_MY_LIVE_AREA_CODE) {
                    dispatchGetMyLiveAreaId(msg);
                }else if (msg.what == UPDATE_AROUND_AREA_CODE) {
                    logger.debug("身边的事保存我关注的社区");
                    if(selectedListener != null) selectedListener.selected();
                }else if (msg.what == UPDATE_VOICE_AREA_CODE) {
                    logger.debug("我的声音保存我关注的社区");
                    if(selectedListener != null) selectedListener.selected();
                }
                // The dialog is cancelled after any reply, so the first reply closes it even if
                // another request is still pending.
                progressDialog.cancel();
            }
        };
    }

    @SuppressWarnings("unchecked")
    private void dispatchGetMyLiveAreaId(Message msg) {
        Map<String, Object> obj = (Map<String, Object>) msg.obj;
        try {
            // 我的住区社区信息
            myArea = (MyArea) obj.get("resultValue");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @SuppressWarnings("unchecked")
	private void dispatchGetConcernAtAround(Message msg) {
        // 当前用户的关注列表
        Map<String, Object> obj = (Map<String, Object>) msg.obj;
        List<MyArea> list = (List<MyArea>) obj.get("resultValue");
 
        // A null or empty reply becomes null, which leaves both lists unchanged.
        List<MyCommunity> tempList = myAreaToMyCommunity(list);
        if (tempList != null) {
            // concernList drives marking and saving. communityList shows the followed communities
            // under the synthetic first area.
            concernList.clear();
            concernList.addAll(tempList);
            communityList.clear();
            communityList.addAll(tempList);
            communityAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchGetMyAreaAtVoice(Message msg) {
        // 当前用户的关注列表
        Map<String, Object> obj = (Map<String, Object>) msg.obj;
        List<MyArea> list = (List<MyArea>) obj.get("resultValue");
 
        List<MyCommunity> tempList = myAreaToMyCommunity(list);
        if (tempList != null) {
        	// In choose-one mode the followed list is stored but not shown, so concernList keeps
        	// the caller's single choice.
        	if(moduleId == MY_VOICE_CHOOSE_ONE_COMMUNITY){
        		if(concernListInVoice == null){
        			concernListInVoice = new ArrayList<MyCommunity>();
        		}
        		concernListInVoice.clear();
        		concernListInVoice.addAll(tempList);
        	}else{
        		concernList.clear();
        		concernList.addAll(tempList);
        		communityList.clear();
        		communityList.addAll(tempList);
        		communityAdapter.notifyDataSetChanged();
        	}
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchGetAreas(Message msg) {
        Map<String, Object> obj = (Map<String, Object>) msg.obj;
        // 返回区域列表
        List<Area> list = (List<Area>) obj.get("resultValue");
        // A null or empty reply leaves areaList as it was, without even the synthetic entry.
        if (list != null && list.size() != 0) {
            // 将结果加到区域列表中
            addObjToAreaList(list);
        }
        // Multi-select modules keep showing the followed list from their own request. Other
        // modules default to the first area, if there is one.
        areaAdapter.notifyDataSetChanged();
        // 如果是周边事、我的声音，按照之前的关注列表进行显示

        if (moduleId == AROUND_MY || moduleId == MY_VOICE) {
        } else if (!areaList.isEmpty()) {
            // 默认取第一个区域
            currentArea = areaList.get(0);
            // 根据第一个区域获取社区列表
            List<MyCommunity> tempList = AreaToMyCommunity(currentArea.getList());
            communityList.clear();
            if (tempList != null) {
                communityList.addAll(tempList);
                // The highlight is cleared only when the first area has children.
                communityAdapter.setSelection(-1);
            }
        }
        communityAdapter.notifyDataSetChanged();

    }

    private void addObjToAreaList(List<Area> list) {
        // Clearing first means a repeated reply cannot duplicate entries. The synthetic entry is
        // placed first, so real areas start at index 1 in multi-select modules.
        areaList.clear();
        if (moduleId == AROUND_MY) {
            Area area = new Area();
            area.setAreaName("我关注");
            areaList.add(area);
        }
        if (moduleId == MY_VOICE) {
            Area area = new Area();
            area.setAreaName("我关注");
            areaList.add(area);
        }
        areaList.addAll(list);
    }

    /**
     * Returns null for null or empty input, and callers treat that as "keep the current lists".
     * Every result is marked followed, and the last argument is fixed at 1 instead of read from
     * the item.
     */
    private List<MyCommunity> myAreaToMyCommunity(List<MyArea> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<MyCommunity> list1 = new ArrayList<MyCommunity>();
        for (int i = 0; i < list.size(); i++) {
            MyCommunity myConcernArea = new MyCommunity(list.get(i).getAreaId(), list.get(i)
                    .getAreaName(), list.get(i).getShortName(), true, 1);
            list1.add(myConcernArea);
        }
        return list1;
    }

    /**
     * Converts a single item with the followed flag off and the last argument taken from getIsUse.
     */
    private MyCommunity MyAreaToMyCommunity(MyArea area) {
        if (area == null)
            return null;
        MyCommunity myCommunity = new MyCommunity(area.getAreaId(), area.getAreaName(), area
                .getShortName(), false, area.getIsUse());
        return myCommunity;
    }

    /**
     * Returns null for null or empty input. Each area is marked followed if its id equals the id
     * of any concernList entry. For example, areas 5 and 8 with concernList [8] mark only 8.
     */
    private List<MyCommunity> AreaToMyCommunity(List<Area> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<MyCommunity> list1 = new ArrayList<MyCommunity>();
        int size = concernList.size();
        for (int i = 0; i < list.size(); i++) {
            Area area = list.get(i);
            MyCommunity myCommunity = new MyCommunity(area.getAreaId(), area.getAreaName(), area
                    .getShortName(), false, area.getIsUse());
            for (int j = 0; j < size; j++) {
                if (area.getAreaId().equals(concernList.get(j).getId())) {
                    myCommunity.setConcern(true);
                    break;
                }
            }
            list1.add(myCommunity);
        }
        return list1;
    }

    private void initView() {
        areaAdapter = new AreaListViewAdapter(context, areaList);
        communityAdapter = new CommunityListViewAdapter(context, communityList, concernList,
                isMannySelect);
        // At start nothing is highlighted on the right, and the first area is highlighted on the
        // left.
        communityAdapter.setSelection(-1);
        areaAdapter.setSelection(0);
        // topbar 的两个按钮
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
    }

    @Override
    public void onBackPressed() {
        // Puts the caller's list back to its original first entry. In multi-select modules oldMc
        // is null, so the list ends up empty.
        concernList.clear();
        if (oldMc != null) {
            concernList.add(oldMc);
        }
        dismiss();
        // dismiss runs first, and then the base Dialog back handling runs.
        super.onBackPressed();
    }

    /**
     * With nothing highlighted, the first entry of concernList is used. If that list is empty,
     * nothing changes.
     */
    private void processChooseResult() {
        // -1 means nothing is highlighted in the right pane.
        int selected = communityAdapter.getSelection();
        int selectedId = -1;
        if(selected!=-1) {
            MyCommunity mc = communityList.get(selected);
            // The picked entry is marked followed before its id is used.
            mc.setConcern(true);
            selectedId = mc.getId();
        } else {
        	selectedId = concernList.get(0).getId();
        }
        Log.e("SelectCommunityDialog", "selectedId: " + selectedId);
        // Removes the first followed entry with the same id and then appends the chosen one, so it
        // moves to the end without a duplicate. For example, followed [2,5,9] with 5 chosen
        // becomes [2,9,5].
        if(concernListInVoice != null && concernListInVoice.size() != 0){
        	int size = concernListInVoice.size();
        	for (int i = 0; i < size; i++) {
        		if(concernListInVoice.get(i).getId() == selectedId){
        			concernListInVoice.remove(i);
        			break;
        		}
        	}
        	if(selected == -1){
        		concernListInVoice.add(concernList.get(0));
        	}else{
        		concernListInVoice.add(communityList.get(selected));
        	}
        	// The rebuilt followed list is appended after concernList's existing entries.
        	concernList.addAll(concernListInVoice);
        }else{
        	// With no followed list, only the id is recomputed and logged, and concernList is left
        	// unchanged here.
        	if(selected != -1){
        		MyCommunity mc = communityList.get(selected);
            	selectedId = mc.getId();
            	Log.e("SelectCommunityDialog", "selectedId: " + selectedId);
        	}
        }
    }

	public SelectedListener getSelectedListener() {
		return selectedListener;
	}

	/**
	 * Set this before save is tapped. In multi-select modules the handler reads it again when the
	 * save reply arrives.
	 */
	public void setSelectedListener(SelectedListener selectedListener) {
		this.selectedListener = selectedListener;
	}


}
