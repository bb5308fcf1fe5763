/*
 * Shows a paged list of reserve phone entries loaded through a proxied ReserveBC, lets the user
 * search it by name, and offers to call an entry's number when its row is tapped. Pull-down
 * refresh asks for page 1, pull-up refresh asks for the next page, and a search asks for one
 * unpaged result set. All three requests report to the same Handler under GET_RESERVE_TAG, and
 * handlerUi uses isSearch and reserveIndex to decide whether to replace the rows, append them or
 * roll back the page. The activity's list and the adapter's data are changed together so that a
 * tapped position maps to the right entry.
 */
package com.syrotro.omc.mylife.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.adapter.ReservePhoneListAdapter;
import com.syrotro.omc.mylife.bc.IReserveBC;
import com.syrotro.omc.mylife.bc.ReserveBC;
import com.syrotro.omc.reserve.model.ReservePhone;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 电话预约列表页面
 *
 */
public class ReservePhoneListActivity extends AbstractActivity implements View.OnClickListener, RefreshableContainer.OnHeaderRefreshListener, RefreshableContainer.OnFooterRefreshListener{
    /**
     * Message code passed with every list request; the handler ignores any other what value.
     */
    private static final int GET_RESERVE_TAG = 1001;
    private Context context;
    // 头部标题
    private Button blackButton,addButton;         //返回按钮和添加按钮
    private EditText searchKey;
    private Button searchButton;
    private RefreshableContainer pullToRefreshView;
    private ListView listView;
    private ReservePhoneListAdapter reservePhoneListAdapter;
    /**
     * 1-based number of the last page requested; header refresh sets it to 1, footer refresh
     * increments it, and handlerUi steps it back when a later page comes back empty.
     */
    private int reserveIndex = 1;
    private List<ReservePhone> reservePhoneList = new ArrayList<ReservePhone>();
    /**
     * Static, so the flag is shared by every instance of this activity. It is true while search
     * results are shown, which blocks footer paging and sends results down handlerUi's
     * replace-only branch.
     */
    private static boolean isSearch = false;
    private IReserveBC reserveBC;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_phone_list_index);
        context = this;
        initView();
    }
    /**
     * 主页面初始化
     */
    private void initView() {
        // Every request made through this proxy gets the handler and tag, and its result is read
        // back in handlerUi.
        AccessServerBCProxy accessServer = new AccessServerBCProxy(true);
        reserveBC = (IReserveBC) accessServer.getProxyInstance(new ReserveBC());
        //标题
        TextView titleText = (TextView) findViewById(R.id.titletext);
        titleText.setText("电话预约");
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
        searchButton = (Button) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        //数据列表
        pullToRefreshView = (RefreshableContainer) findViewById(R.id.main_pull_refresh_view);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.reserve_phone_listView);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setDividerHeight(0);
        // Later updates go through clearList and addDataList instead of relying on the list passed
        // here.
        reservePhoneListAdapter = new ReservePhoneListAdapter(context, reservePhoneList);
        listView.setAdapter(reservePhoneListAdapter);
        // Starts the screen in header-refresh state for the first load; handlerUi calls
        // onHeaderRefreshComplete when page 1 arrives.
        pullToRefreshView.headerRefreshing();
    }
    /**
     * 单条信息点击事件
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int location,
                                long arg3) {
            // The position indexes reservePhoneList, which handlerUi keeps in the same order as
            // the adapter's rows.
            String phoneNumber = reservePhoneList.get(location).getPhoneNumber();
            showCallDialog(phoneNumber);
        }
    };
    /**
     * 拨打电话
     */
    private void showCallDialog(final String phoneNumber){
        SimpleDiloag.oKCancelDialog(context,
                "温馨提示", getString(R.string.publicservice_sure_telphone_hint), "确定", "取消",
                new SimpleDiloag.DialogSimpleInterface() {
                    @Override
                    public void buttonCallBack(int buttonType) {
                        // Only buttonType 0 places the call; any other value does nothing here.
                        if (buttonType == 0) {
                            // ACTION_CALL dials straight away instead of opening the dialer, so
                            // the app needs the CALL_PHONE permission.
                            Intent it_call_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                    + phoneNumber));
                            context.startActivity(it_call_phone);
                        }
                    }
                });
    }
    @Override
    public void onHeaderRefresh(RefreshableContainer view) {
        // Resetting the page and leaving search mode makes handlerUi replace the rows and end the
        // header refresh.
        reserveIndex = 1;
        isSearch = false;
        reserveBC.getReservePhoneList(reserveIndex,getReserveListFinishHandler,GET_RESERVE_TAG);
    }
    @Override
    public void onFooterRefresh(RefreshableContainer view) {
        // While search results are shown, the footer spinner is stopped at once and no page is
        // requested.
        if (isSearch) {
            pullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // Example: with pages 1 and 2 loaded this asks for page 3; if page 3 has no data,
        // handlerUi moves back to 2, so the next pull asks for 3 again.
        reserveIndex ++;
        isSearch = false;
        reserveBC.getReservePhoneList(reserveIndex,getReserveListFinishHandler,GET_RESERVE_TAG);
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
        // msg.obj must be a map; its "resultValue" entry is a JSON array string, and a null entry
        // leaves resultList null, which each branch below treats as no data.
        Map<String,Object> resultMap = (Map<String,Object>)msg.obj;
        List<ReservePhone> resultList = null;
        if(resultMap.get("resultValue") != null) {
            resultList = JSON.parseArray((String) resultMap.get("resultValue"), ReservePhone.class);
        }

        // A search replaces the whole list. Neither refresh indicator is completed on this branch.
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
            // Page 1 comes from a header refresh, so its result replaces the list and the header
            // indicator is stopped.
            if (reserveIndex == 1) {
                pullToRefreshView.onHeaderRefreshComplete();
                if (resultList != null) {
                    reservePhoneList.clear();
                    // The field now refers to the parsed list, so footer pages that follow are
                    // appended to it with addAll.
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
            searchCompany();
        }
    }

    /**
     * 搜索公司列表
     */
    private void searchCompany(){
        String companyName = searchKey.getText().toString();
        // isSearch is set before the request so that handlerUi takes the search branch when the
        // result arrives.
        if(StringUtil.isNotEmptyString(companyName)){
            isSearch = true;
            reserveBC.getReservePhoneListByName(companyName, getReserveListFinishHandler, GET_RESERVE_TAG);
        }else{
            CommonUI.showToast(context, getString(R.string.publicservice_enter_organization_name_hint));
        }
    }
}
