/*
 * Shows the first reservation service offered in a selected community and lets the user switch
 * communities. onCreate builds the views, the shared handler and two server proxies, then asks for
 * the user's saved areas (type 5); every server reply comes back through that one handler and is
 * routed by its request code. The area reply sets areaId and, when the area is in use, starts the
 * service query, whose reply fills bodyLayout with text rows and phone/email buttons. Pressing
 * back saves areaId to the server, and the activity only finishes when that save reply arrives.
 */
package com.syrotro.omc.mylife.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.base.android.bc.AllCommunityBC;
import com.syrotro.omc.base.android.bc.IAllCommunity;
import com.syrotro.omc.base.android.util.PhoneDialog;
import com.syrotro.omc.base.android.view.allcommunity.MyCommunity;
import com.syrotro.omc.base.android.view.allcommunity.SelectCommunityDialog;
import com.syrotro.omc.base.android.view.allcommunity.SelectedListener;
import com.syrotro.omc.base.model.MyArea;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.bc.IReserveBC;
import com.syrotro.omc.mylife.bc.ReserveBC;
import com.syrotro.omc.reserve.model.ReserveService;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.ProgressDialogInstance;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能实现：预约详细信息
 * 
 */
public class ReserveDetailActivity
    extends AbstractActivity
    implements View.OnClickListener
{
    /**
     * 小区预约查询
     */
    private static final int MYLIFE_COMMUNITY_ORDER_QUERYBYAREAID_REQUEST = 1;
    /**
     * 获取我的小区
     */
    private static final int MY_SELECT_COMMUNITY_REQUEST = 3;
    /**
     * 更新我的小区
     */
    private static final int UPDATA_MY_COMMUNITY_REQUEST = 4;

    /**
     * Compared by identity in onClick, so pressing it goes through onBackPressed and saves the
     * area instead of closing directly.
     */
    private Button returnButton;

    /**
     * Its label always mirrors the current community: the short name, or else the first two
     * characters of the full name.
     */
    private Button selectCommunityButton;

    private TextView noDataTv;

    private TextView noUseTv;


    /**
     * Container that AddViewData fills with one row or button per field of the shown service.
     */
    private LinearLayout bodyLayout;

    private IReserveBC reserveBC;

    private Context context;

    private Handler handler;

    /**
     * Holds the whole reply list, although only its first element is ever displayed.
     */
    private List<ReserveService> reserveServiceList;

    /**
     * The same list object is handed to SelectCommunityDialog; MySelectedListener and
     * setRightBtnText read it after a selection, and dispatchMySelectCommunity replaces its
     * contents with a single entry.
     */
    private List<MyCommunity> myCommunitys = new ArrayList<MyCommunity>();

    /**
     * Community whose services are queried and which onBackPressed saves; initData sends no
     * request while it is 0 or below.
     */
    private int areaId = 0;

    private IAllCommunity allCommunityBC;

    /**
     * Created lazily on the first back press and reused after that; dispatchUpdataMyCommunity
     * cancels it.
     */
    private ProgressDialog progressDialog;
    
    private BroadcastReceiver mReceiver;
    
    public static final String RESERVE_ACTION = "com.syrotro.omc.reserve";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.reserve_detail_temp);
        // initView has to run before getMyAreas because it creates the handler that the reply is
        // posted to.
        initView();
        AccessServerBCProxy accessServerBCProxy =
            new AccessServerBCProxy(false);
        allCommunityBC =
            (IAllCommunity) accessServerBCProxy.getProxyInstance(new AllCommunityBC());
        allCommunityBC.getMyAreas(5, handler, MY_SELECT_COMMUNITY_REQUEST);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    private void initView() {
        this.context = this;
        TextView title = (TextView) findViewById(R.id.titletext_temp);
        title.setText(getResources().getString(R.string.mylife_community_order_title));
        this.returnButton = (Button) findViewById(R.id.leftbutton_temp);
        returnButton.setOnClickListener(this);
        selectCommunityButton =
            (Button) this.findViewById(R.id.rightbutton_reserve_detail_temp);
        Drawable dr =
            getResources().getDrawable(R.drawable.community_choose_flag);
        // setCompoundDrawables draws nothing without bounds; with top 4 and bottom at the
        // intrinsic height, the flag starts 4 pixels lower and is 4 pixels shorter than its
        // natural size.
        dr.setBounds(0,
                4,
                dr.getIntrinsicWidth(),
                dr.getIntrinsicHeight());

        // 载入图片对象
        this.selectCommunityButton.setCompoundDrawables(null,
                null,
                dr,
                null);

        // The logged-in user gives the first label and area before the server reply; the fallback
        // needs an area name of at least two characters, so "ABCDE" shows as "AB".
        User user = (User) DefaultNetConfig.getInstance().getUserObject();
        String shortName = user.getShortAreaName();

        if (shortName != null && shortName.length() > 0) {
            this.selectCommunityButton.setText(shortName);
        } else {
            this.selectCommunityButton.setText(user.getAreaName()
                .substring(0, 2));
        }
        this.selectCommunityButton.setOnClickListener(this);
        // 初始化状态
        this.noDataTv = (TextView) findViewById(R.id.no_data);
        this.noDataTv.setVisibility(View.GONE);
        this.noUseTv = (TextView) findViewById(R.id.no_use);
        this.noUseTv.setVisibility(View.GONE);
        this.bodyLayout = (LinearLayout) findViewById(R.id.body_temp);
        //--当前登录用户所在小区id
        this.areaId = user.getAreaId();

        // The handler exists before any request is sent, because getMyAreas in onCreate passes it
        // straight away.
        this.initHandler();
        AccessServerBCProxy accessServerBCProxy =
            new AccessServerBCProxy(true);
        this.reserveBC = (IReserveBC) accessServerBCProxy.getProxyInstance(new ReserveBC());
    }

    /**
     * Sends the service query only when a user is logged in and a community is known; the progress
     * dialog it opens is closed in disposeCommunityOrderQueryByAreaIdRequest.
     */
    private void initData() {

        User user = (User) DefaultNetConfig.getInstance().getUserObject();

        if (user != null) {
            if (this.areaId > 0) {
                ProgressDialogInstance.getInstance().showProgressDialog(this,
                    "正在获取数据中，请稍候...");
                reserveBC.getReserveServiceListByAreaId(this.areaId,
                    this.handler,
                    MYLIFE_COMMUNITY_ORDER_QUERYBYAREAID_REQUEST);
            }
        }
    }

    private void initHandler() {
        // Created while onCreate runs, so the replies are handled on the main thread, where
        // touching views is allowed; msg.obj carries a map with "resultValue" and
        // "requestStatusCode", and codes not listed are ignored.
        this.handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                switch (msg.what) {
                    case MYLIFE_COMMUNITY_ORDER_QUERYBYAREAID_REQUEST:
                        ReserveDetailActivity.this.disposeCommunityOrderQueryByAreaIdRequest(result);
                        break;
                    case MY_SELECT_COMMUNITY_REQUEST:
                        ReserveDetailActivity.this.dispatchMySelectCommunity(result);
                        break;
                    case UPDATA_MY_COMMUNITY_REQUEST:
                        ReserveDetailActivity.this.dispatchUpdataMyCommunity(result);
                        break;
                }
            }
        };
    }

    /**
     * Uses only the first saved area; with a null or empty list, areaId, the button and
     * myCommunitys stay as initView set them and no query runs.
     */
    private void dispatchMySelectCommunity(Map<String, Object> result) {
        List<MyArea> myAreas = (List<MyArea>) result.get("resultValue");
        if (myAreas != null && myAreas.size() != 0) {
            MyArea ma = myAreas.get(0);
            this.areaId = ma.getAreaId();

            String shortName = ma.getShortName();
            if (shortName != null && shortName.length() > 0) {
                this.selectCommunityButton.setText(shortName);
            } else {
                this.selectCommunityButton.setText(ma.getAreaName()
                    .substring(0, 2));
            }

            // An area flagged 1 is queried; any other flag shows the "not in use" text and hides
            // both the no-data text and the body.
            if (ma.getIsUse() == 1) {
                this.initData();
            } else {
                this.noUseTv.setVisibility(View.VISIBLE);
                this.noDataTv.setVisibility(View.GONE);
                this.bodyLayout.setVisibility(View.GONE);
            }

            // The list is cleared before the add, so it always holds exactly this one community,
            // which the dialog and setRightBtnText then start from.
            MyCommunity mc =
                new MyCommunity(this.areaId,
                    ma.getAreaName(),
                    shortName,
                    true,
                    Integer.valueOf(ma.getIsUse()));
            this.myCommunitys.clear();
            this.myCommunitys.add(mc);
        }
    }

    /**
     * Reply to the save sent by onBackPressed; the activity closes whatever the result, so the
     * user leaves even if the save failed.
     */
    private void dispatchUpdataMyCommunity(Map<String, Object> result) {
        this.progressDialog.cancel();
        this.finish();
    }

    private void disposeCommunityOrderQueryByAreaIdRequest(
        Map<String, Object> result) {
        // Closes the dialog opened by initData before either branch, so it disappears on success,
        // on an empty list and on an error alike.
        ProgressDialogInstance.getInstance().cancleProgressDialog();
        //这里只显示小区的第一个预约信息
        reserveServiceList =
            (List<ReserveService>) result.get("resultValue");
        if (reserveServiceList != null && reserveServiceList.size() > 0) {
            this.noDataTv.setVisibility(View.GONE);
            this.noUseTv.setVisibility(View.GONE);
            this.bodyLayout.setVisibility(View.VISIBLE);

            ReserveService reserveService =
                reserveServiceList.get(0);
            // 先移除所有view 再加入view
            this.bodyLayout.removeAllViews();
            this.AddViewData(reserveService);
        } else {
            // An empty list and a failed request both end here; the status code is turned into a
            // toast message and the no-data text is shown.
            Integer requestStatusCode =
                (Integer) result.get("requestStatusCode");
            String errorHintMsg =
                ClientExceptionUtil.getExceptionHintMsg(requestStatusCode);
            Toast.makeText(this.context,
                errorHintMsg,
                Toast.LENGTH_SHORT).show();
            this.noDataTv.setVisibility(View.VISIBLE);
            this.noUseTv.setVisibility(View.GONE);
            this.bodyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Name, time and the first phone number are always added; every other field is added only when
     * it is non-null and not empty. Every phone button shares R.id.phone and every email button
     * shares R.id.email, which is how onClick tells the two kinds apart.
     */
    private void AddViewData(ReserveService reserveService) {
        this.bodyLayout.addView(this.initSimpleTableData(getResources()
            .getString(R.string.mylife_community_order_subtitle_service_name),
            reserveService.getReserveContent()));
        this.bodyLayout.addView(this.initSimpleTableData(getResources()
            .getString(R.string.mylife_community_order_subtitle_service_time),
            reserveService.getReserveTime()));

        String orgContact = reserveService.getOrgContact();
        if (orgContact != null && !"".equals(orgContact)) {
            this.bodyLayout.addView(this.initSimpleTableData(getResources()
                .getString(R.string.mylife_community_order_subtitle_service_contact),
                orgContact));
        }
        String orgWebSite = reserveService.getOrgWebSite();
        if (orgWebSite != null && !"".equals(orgWebSite)) {
            this.bodyLayout.addView(this.initSimpleTableData(getResources()
                .getString(R.string.mylife_community_order_subtitle_service_website),
                orgWebSite));
        }
        String orgAddress = reserveService.getOrgAddress();
        if (orgAddress != null && !"".equals(orgAddress)) {
            this.bodyLayout.addView(this.initSimpleTableData(getResources()
                .getString(R.string.mylife_community_order_subtitle_service_address),
                orgAddress));
        }

        String reserveExplanation = reserveService.getReserveExplanation();
        if (reserveExplanation != null && !"".equals(reserveExplanation)) {
            this.bodyLayout.addView(this.initSimpleTableData(getResources()
                .getString(R.string.mylife_community_order_subtitle_service_explanation),
                reserveExplanation));
        }

        this.bodyLayout.addView(this.initButtonData(R.layout.community_order_detail_phone_button,
            R.id.phone,
            reserveService.getPhoneNumber1()));

        String phoneNumber2 = reserveService.getPhoneNumber2();
        if (phoneNumber2 != null && !"".equals(phoneNumber2)) {
            this.bodyLayout.addView(this.initButtonData(R.layout.community_order_detail_phone_button,
                R.id.phone,
                phoneNumber2));
        }
        String orgEmail1 = reserveService.getOrgEmail1();
        if (orgEmail1 != null && !"".equals(orgEmail1)) {
            this.bodyLayout.addView(this.initButtonData(R.layout.community_order_detail_email_button,
                R.id.email,
                orgEmail1));
        }
        String orgEmail2 = reserveService.getOrgEmail2();
        if (orgEmail2 != null && !"".equals(orgEmail2)) {
            this.bodyLayout.addView(this.initButtonData(R.layout.community_order_detail_email_button,
                R.id.email,
                orgEmail2));
        }

    }

    @Override
    public void onClick(View v) {
        if (this.returnButton.equals(v)) {
            this.onBackPressed();
        } else if (R.id.phone == v.getId()) {
            TextView tv = (TextView) v;
            PhoneDialog.showCallPhoneDialog(this.context,
                tv.getText()
                    .toString());

        } else if (R.id.email == v.getId()) {
            TextView tv = (TextView) v;
            // ACTION_SENDTO with a mailto URI opens an email app addressed to the text shown on
            // the button.
            Uri uri = Uri.parse("mailto:" + tv.getText().toString());
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            this.startActivity(it);

        } else if (this.selectCommunityButton.equals(v)) {
            // Passes the shared myCommunitys list itself, so MySelectedListener reads what is in
            // that list after the user makes a choice.
            SelectCommunityDialog dialog =
                new SelectCommunityDialog(this,
                    5,
                    myCommunitys);
            dialog.setSelectedListener(new MySelectedListener());
            dialog.show();
        }
    }

    private class MySelectedListener
        implements SelectedListener {

        @Override
        public void selected() {
            setRightBtnText();
            int size = myCommunitys.size();
            if (myCommunitys == null || size == 0) {
    
            } else {
                MyCommunity community = myCommunitys.get(0);
                MyCommunity mc = myCommunitys.get(
                    size - 1);
                if (mc.getIsUse() == 1) {
                    initData();
                } else {
                    noUseTv.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.GONE);
                    bodyLayout.setVisibility(View.GONE);
                }
            }
            
        }
        
    }
    /**
     * 改变预约小区中文字显示
     */
    private void setRightBtnText() {
        if (this.myCommunitys == null || this.myCommunitys.size() == 0) {
            User user = (User) DefaultNetConfig.getInstance()
                .getUserObject();
            String shortName = user.getShortAreaName();
            this.areaId = user.getAreaId();
            if (shortName != null && shortName.length() != 0) {
                this.selectCommunityButton.setText(shortName);
            } else {
                this.selectCommunityButton.setText(user.getAreaName()
                    .substring(0, 2));
            }
        } else {
            MyCommunity mc = this.myCommunitys.get(0);
            this.areaId = mc.getId();
            String shortName = mc.getShortName();
            if (shortName != null && shortName.length() > 0) {
                this.selectCommunityButton.setText(shortName);
            } else {
                this.selectCommunityButton.setText(mc.getName()
                    .substring(0, 2));
            }
        }
    }

    private void sendSetRightButtonTextBroadcast(){
    }
    /**
     * 显示普通类型数据界面
     */
    private View initSimpleTableData(String title, String content) {
        View view =
            LayoutInflater.from(this.context).inflate(R.layout.reserve_ext_info,
                null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView contextView = (TextView) view.findViewById(R.id.ext_info);

        titleView.setText(title);
        contextView.setText(content);
        return view;
    }

    /**
     * 显示按钮类型数据界面
     */
    private View initButtonData(int buttonLayout, int buttonId, String content) {
        View view =
            LayoutInflater.from(this.context).inflate(buttonLayout, null);
        TextView btn = (TextView) view.findViewById(buttonId);
        btn.setText(content);
        btn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onBackPressed() {
        this.allCommunityBC.saveOrUpdateMyAreas(5,
            new StringBuilder(String.valueOf(this.areaId)).toString(),
            this.handler,
            UPDATA_MY_COMMUNITY_REQUEST);
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this.context);
        }
        this.progressDialog.setMessage("请稍候...");
        this.progressDialog.show();
    }
}
