/*
 * Lists reservable services in one of two modes chosen from the launch Intent. Default mode works
 * like the phone list: pull-down refresh loads page 1, pull-up refresh loads the next page, a
 * keyword search replaces the rows, and handlerUi merges each result by isSearch and reserveIndex.
 * Area mode hides the search bar, turns off pulling and makes one request by the logged-in user's
 * area id while a progress dialog is shown, and handlerUi closes that dialog. Tapping a row opens
 * ReserveDetailActivity with the chosen ReserveService passed as a Serializable extra.
 */
package com.syrotro.omc.mylife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.adapter.ReserveServiceListAdapter;
import com.syrotro.omc.mylife.bc.IReserveBC;
import com.syrotro.omc.mylife.bc.ReserveBC;
import com.syrotro.omc.reserve.model.ReserveService;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.ProgressDialogInstance;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预约服务列表页面（政务预约 / 社区预约）
 *
 */
public class ReserveServiceListActivity extends AbstractActivity implements View.OnClickListener, RefreshableContainer.OnHeaderRefreshListener, RefreshableContainer.OnFooterRefreshListener{
    /**
     * Message code passed with every request; the handler ignores any other what value.
     */
    private static final int GET_RESERVE_TAG = 1001;
    private Context context;
    // 头部标题
    private Button blackButton,addButton;         //返回按钮和添加按钮
    private EditText searchKey;
    private Button searchButton;
    private LinearLayout searchLayout;
    private RefreshableContainer pullToRefreshView;
    private ListView listView;
    private ReserveServiceListAdapter reservePhoneListAdapter;
    /**
     * 1-based number of the last page requested; footer refresh increments it and handlerUi steps
     * it back when a later page comes back empty.
     */
    private int reserveIndex = 1;
    private boolean isSearch = false;
    /**
     * initData sets this from the launch Intent, and initView reads it to choose the mode.
     */
    private boolean isAreaInfo = false;
    /**
     * True only while the area-load progress dialog is showing; handlerUi closes the dialog once
     * and clears the flag.
     */
    private boolean dismissDialog = false;
    private List<ReserveService> reservePhoneList = new ArrayList<ReserveService>();
    private IReserveBC reserveBC;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_phone_list_index);
        context = this;
        // initData has to run before initView, because initView branches on isAreaInfo.
        initData();
        initView();
    }
    /**
     * 主页面初始化
     */
    private void initView() {
        AccessServerBCProxy accessServer = new AccessServerBCProxy(true);
        reserveBC = (IReserveBC) accessServer.getProxyInstance(new ReserveBC());

        //标题
        TextView titleText = (TextView) findViewById(R.id.titletext);
        //头部按钮
        blackButton = (Button) findViewById(R.id.leftbutton);
        blackButton.setOnClickListener(this);
        addButton = (Button) findViewById(R.id.rightbutton);
        addButton.setBackgroundResource(R.drawable.common_topadd1_buttont);
        addButton.setOnClickListener(this);
        // The add button starts hidden, so the addButton branch in onClick runs only if this view
        // is shown later.
        addButton.setVisibility(View.GONE);
        searchKey = (EditText) findViewById(R.id.search_key);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        searchButton = (Button) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        //数据列表
        pullToRefreshView = (RefreshableContainer) findViewById(R.id.main_pull_refresh_view);
        listView = (ListView) findViewById(R.id.reserve_phone_listView);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setDividerHeight(0);
        // Later updates go through clearList and addDataList instead of relying on the list passed
        // here.
        reservePhoneListAdapter = new ReserveServiceListAdapter(context, reservePhoneList);
        listView.setAdapter(reservePhoneListAdapter);
        // Refresh listeners are registered only in default mode, so onHeaderRefresh and
        // onFooterRefresh are not wired up in area mode.
        if(!isAreaInfo) {
            titleText.setText("政务预约");
            pullToRefreshView.setOnHeaderRefreshListener(this);
            pullToRefreshView.setOnFooterRefreshListener(this);
            pullToRefreshView.headerRefreshing();
        }else{
            titleText.setText("社区预约");
            searchLayout.setVisibility(View.GONE);
            //屏蔽掉下拉刷新
            pullToRefreshView.setCanScroll(false);
            // If there is no user or the area id is not positive, no request is made and the list
            // stays empty with no message.
            getReserveListByAreaId();
        }

    }
    /**
     * 单条信息点击事件
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int location,
                                long arg3) {
            Intent intent = new Intent(context, ReserveDetailActivity.class);
            // The extra requires the selected ReserveService to be Serializable and goes under the
            // key "reserveService".
            intent.putExtra("reserveService", (Serializable) reservePhoneList.get(location));
            context.startActivity(intent);
        }
    };

    @Override
    public void onHeaderRefresh(RefreshableContainer view) {
        // Clears the search box so it matches the unfiltered list that is about to load.
        searchKey.setText("");
        reserveIndex = 1;
        isSearch = false;
        reserveBC.getReserveServiceList(reserveIndex,getReserveListFinishHandler,GET_RESERVE_TAG);

    }
    @Override
    public void onFooterRefresh(RefreshableContainer view) {
        // While search results are shown, the footer spinner is stopped at once and no page is
        // requested.
        if(isSearch){
            pullToRefreshView.onFooterRefreshComplete();
            return;
        }
        searchKey.setText("");
        // Example: with pages 1 and 2 loaded this asks for page 3; if page 3 has no data,
        // handlerUi moves back to 2, so the next pull asks for 3 again.
        reserveIndex ++;
        isSearch = false;
        reserveBC.getReserveServiceList(reserveIndex,getReserveListFinishHandler,GET_RESERVE_TAG);
    }

    /**
     * The handler is created as the activity is built, so it runs on that thread's looper, which
     * is where handlerUi updates the views.
     */
    private final Handler getReserveListFinishHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_RESERVE_TAG:
                    handlerUi(msg);
                    break;
            }
        };
    };
    /**
     * 处理界面
     * @param msg
     */
    private void handlerUi(Message msg) {
        Map<String,Object> resultMap = (Map<String,Object>)msg.obj;
        List<ReserveService> resultList = null;
        // The area call (getReserveServiceListByAreaId) gives a ReserveService list, the others a
        // JSON string.
        if(resultMap.get("resultValue") instanceof List) {
            resultList = (List<ReserveService>) resultMap.get("resultValue");
        }else if(resultMap.get("resultValue") != null) {
            resultList = JSON.parseArray((String) resultMap.get("resultValue"), ReserveService.class);
        }
        // A search replaces the whole list. Neither refresh indicator nor the progress dialog is
        // handled on this branch.
        if(isSearch){
            if(resultList != null){
                reservePhoneList.clear();
                reservePhoneList = resultList;
                reservePhoneListAdapter.clearList();
                reservePhoneListAdapter.addDataList(resultList);
            }else{
                CommonUI.showToast(context, "没有数据");
            }
        }else {
            // Area mode never sets isSearch and keeps reserveIndex at 1, so its result reaches
            // this point and then takes the page-1 branch below.
            if(dismissDialog){
                ProgressDialogInstance.getInstance().cancleProgressDialog();
                dismissDialog = false;
            }
            // Page 1 replaces the list, and the field then refers to the new list so later footer
            // pages are appended to it.
            if (reserveIndex == 1) {
                pullToRefreshView.onHeaderRefreshComplete();
                if (resultList != null) {
                    reservePhoneList.clear();
                    reservePhoneList = resultList;
                    reservePhoneListAdapter.clearList();
                    reservePhoneListAdapter.addDataList(resultList);
                } else {
                    CommonUI.showToast(context, "没有数据");
                }
            } else {
                // Footer pages are appended to the adapter and to the field in the same order,
                // which keeps tap positions in step with the rows.
                pullToRefreshView.onFooterRefreshComplete();
                if (resultList != null) {
                    reservePhoneListAdapter.addDataList(resultList);
                    reservePhoneList.addAll(resultList);
                } else {
                    // Undoes the increment from onFooterRefresh so the empty page is asked for
                    // again on the next pull.
                    reserveIndex--;
                    CommonUI.showToast(context, "没有数据");
                }
            }
        }
    }
    /**
     * 组件点击监听
     * @param v the view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(blackButton)) {
            finish();
        }else if(v.equals(addButton)){
            Intent intent = new Intent(context, ReserveAddActivity.class);
            context.startActivity(intent);
        }else if(v.equals(searchButton)){
            String companyName = searchKey.getText().toString();
            if(StringUtil.isNotEmptyString(companyName)){
                // isSearch is set before the request so that handlerUi takes the search branch
                // when the result arrives.
                isSearch = true;
                reserveBC.searchReserveServiceList(companyName, getReserveListFinishHandler, GET_RESERVE_TAG);
            }else{
                CommonUI.showToast(context, getString(R.string.publicservice_enter_search_content_hint));
            }
        }
    }
    /**
     * 初始化数据
     */
    private void initData(){
        Intent intent = getIntent();
        if(intent != null){
            // Either extra switches on area mode: a nonzero isAreaTrag, or any opentag that
            // StringUtil counts as non-empty. With neither extra the screen stays in default mode.
            int isAreaTrag = intent.getIntExtra("isAreaTrag", 0);
            String activityName = intent.getStringExtra("opentag");
            if(isAreaTrag != 0 || StringUtil.isNotEmptyString(activityName)){
                isAreaInfo = true;
            }
        }
    }

    /**
     * 用户已加入社区时，按社区获取预约列表
     */
    private void getReserveListByAreaId(){
        User user = (User)DefaultNetConfig.getInstance().getUserObject();
        if(user != null && user.getAreaId().intValue() > 0){
            // The dialog is shown before the flag is set and the request is made, so handlerUi
            // knows it has a dialog to close.
            ProgressDialogInstance.getInstance().showProgressDialog(this, "正在获取数据中，请稍候...");
            dismissDialog = true;
            reserveBC.getReserveServiceListByAreaId(user.getAreaId(), getReserveListFinishHandler, GET_RESERVE_TAG);
        }
    }
}
