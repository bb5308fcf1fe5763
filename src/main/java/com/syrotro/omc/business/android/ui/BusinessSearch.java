/*
 * Lists business categories for the user's current area and lets the user search by keyword or
 * switch area. onCreate asks the server for the user's areas. Every server reply comes back
 * through the one shared handler, where msg.what picks the branch and the payload sits under
 * resultValue in a Map. The first returned area sets areaId and the area button label; if that
 * area is open (isUse 1) its parent categories are loaded into the list, otherwise a not-open
 * message shows. Tapping a category or searching opens BusinessSearchList. Pressing back first
 * saves the chosen area, and the activity closes only when that save's reply arrives.
 */
package com.syrotro.omc.business.android.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.bc.AllCommunityBC;
import com.syrotro.omc.base.android.bc.IAllCommunity;
import com.syrotro.omc.base.android.view.allcommunity.MyCommunity;
import com.syrotro.omc.base.android.view.allcommunity.SelectCommunityDialog;
import com.syrotro.omc.base.android.view.allcommunity.SelectedListener;
import com.syrotro.omc.base.model.MyArea;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.business.android.R;
import com.syrotro.omc.business.android.bc.BusinessCategoriesBC;
import com.syrotro.omc.business.android.bc.IBusinessCategoriesBC;
import com.syrotro.omc.business.android.view.BusinessTypeListItem;
import com.syrotro.omc.business.model.BusinessCategories;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessSearch extends AbstractActivity implements View.OnClickListener {

    /**
     * Request code for parent-category loads, and the handler case that fills the list.
     */
    public static final int BUINESS_CATEGORIES_REQUEST = 1;
    private static final String KEY="key";
    private static final String TITLE="title";
    private static final String IDS="ids";
    private ProgressDialog progressDialog;

    private Button returnButton, selectCommunityButton;
    private LinearLayout mSearchLinear;
    private EditText mSearch;
    private View searchButton;
    private CustomListView mCustomListView;
    private TextView noDataTv;
    private TextView noUseTv;
    private IAllCommunity allCommunityBC;
    private Handler handler;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Holds at most the current area, since dispatchMySelectCommunity clears it before adding. The
     * same list object is handed to SelectCommunityDialog.
     */
    private List<MyCommunity> myCommunitys = new ArrayList<MyCommunity>();
    /**
     * A placeholder until onCreate copies the user's area; afterwards it follows whichever area
     * was last reported or picked.
     */
    private int areaId = 1;
    private static final int MY_SELECT_COMMUNITY_REQUEST = 3;
    private static final int UPDATA_MY_COMMUNITY_REQUEST = 4;// 更新我的社区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.business_search);
        Log.e("BussinessSearch", "onCreate()");
        initView();//初始化控件
        // The handler and item listener must exist before getMyAreas is sent, because its reply
        // lands in handler and may attach itemClickListener.
        initHandle();//初始化Handler
        initItemClickListener();//初始化所有的ItemClickListener
        User user = (User) (DefaultNetConfig.getInstance().getUserObject());
        areaId = user.getAreaId();
        AccessServerBCProxy proxy = new AccessServerBCProxy(false);
        allCommunityBC = (IAllCommunity) proxy.getProxyInstance(new AllCommunityBC());
        // Its reply arrives as MY_SELECT_COMMUNITY_REQUEST and goes to dispatchMySelectCommunity,
        // which decides whether categories load.
        allCommunityBC.getMyAreas(MY_SELECT_COMMUNITY_REQUEST, handler, MY_SELECT_COMMUNITY_REQUEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /** 初始化数据

     */
    private void initData(){
        AccessServerBCProxy proxy = new AccessServerBCProxy(true);
        IBusinessCategoriesBC mBusinessCategoriesBC = (IBusinessCategoriesBC) proxy
                .getProxyInstance(new BusinessCategoriesBC());
        // The result reaches handler under BUINESS_CATEGORIES_REQUEST.
        mBusinessCategoriesBC.getParentCategoriesList(areaId, handler, BUINESS_CATEGORIES_REQUEST);
    }

    private void initView() {
        this.returnButton = (Button) findViewById(R.id.leftbutton);
        this.returnButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.titletext);
        title.setText(R.string.business_search_title);
        selectCommunityButton = (Button) findViewById(R.id.rightbutton1);
        Drawable dr = getResources()
                .getDrawable(R.drawable.community_choose_flag);
        // A top edge of 4 shifts the flag down: a 20x20 drawable gets bounds 0,4,20,20 and is
        // drawn 16 px tall. setCompoundDrawables uses these explicit bounds.
        dr.setBounds(0, 4, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        selectCommunityButton.setCompoundDrawables(null, null, dr, null);
        selectCommunityButton.setOnClickListener(this);

        this.mSearchLinear=(LinearLayout) findViewById(R.id.search_lin);
        this.mSearch=(EditText)findViewById(R.id.search_key);
        this.searchButton=(Button)findViewById(R.id.search);
        this.searchButton.setOnClickListener(this);

        mCustomListView = (CustomListView) findViewById(R.id.custom_list);
        mCustomListView.setGetViewClass(BusinessTypeListItem.class);
        noDataTv = (TextView) findViewById(R.id.no_data);
        noDataTv.setVisibility(View.GONE);
        noUseTv = (TextView) findViewById(R.id.no_use);
        noUseTv.setVisibility(View.GONE);
        User user = (User) (DefaultNetConfig.getInstance().getUserObject());
        // Label shown until the server replies: the first two characters of the user's area name,
        // so a four-character name shows only its first two.
        String name = user.getAreaName().substring(0, 2);
        Log.e("BussinessSearch", name);

        selectCommunityButton.setText(name);
    }



    /**
     * 初始化所有的ItemClickListener
     */
    private void initItemClickListener(){
        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up by position from the list's own data.
                BusinessCategories item=(BusinessCategories)mCustomListView.getSelectItem(position);
                Intent it = new Intent();
                List<Integer> ids=new ArrayList<Integer>();
                ids.add(item.getCategoriesId());
                it.setClass(BusinessSearch.this,BusinessSearchList.class);
                it.putExtra(KEY,"");//空关键字，跳转到list页面
                it.putExtra(TITLE, item.getTitle());
                // Only the tapped category's id is sent, as a one-element JSON array such as [12],
                // together with its title and the current areaId.
                it.putExtra(IDS,JSON.toJSONString(ids));
                it.putExtra("areaId",areaId);
                startActivity(it);
            }
        };
    }

    private void initHandle(){
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                @SuppressWarnings("unchecked")
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                switch (msg.what) {
                    case BUINESS_CATEGORIES_REQUEST:{
                        @SuppressWarnings("unchecked")
                        List<BusinessCategories> list = (List<BusinessCategories>) result.get("resultValue");
                        // A null or empty list shows the no-data text in place of the list; the
                        // click listener is attached only when there are rows.
                        if(list!=null && list.size()!=0){
                            noDataTv.setVisibility(View.GONE);
                            mCustomListView.setVisibility(View.VISIBLE);
                            noUseTv.setVisibility(View.GONE);
                            mCustomListView.setList(list);
                            mCustomListView.setOnItemClickListener(itemClickListener);
                        }else {
                            noDataTv.setVisibility(View.VISIBLE);
                            mCustomListView.setVisibility(View.GONE);
                            noUseTv.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case MY_SELECT_COMMUNITY_REQUEST:
                        dispatchMySelectCommunity(result);
                        break;
                    case UPDATA_MY_COMMUNITY_REQUEST:
                        dispatchUpdataMyCommunity(result);
                        break;
                }
            }
        };
    }

    /**
     * Uses only the first returned area. It replaces areaId and sets the button label: the short
     * name, or else the first two characters of the full name. If the area is open (isUse 1) it
     * loads its categories; otherwise it shows the not-open text. A null or empty reply changes
     * nothing, so areaId stays the user's own area and no categories load.
     */
    private void dispatchMySelectCommunity(Map<String, Object> result) {
        @SuppressWarnings("unchecked")
        List<MyArea> myAreas = (List<MyArea>) result.get("resultValue");

        if (myAreas != null && myAreas.size() != 0) {
            MyArea ma = myAreas.get(0);
            areaId = ma.getAreaId();
            String shortName = ma.getShortName();
            if (shortName != null && shortName.length() > 0) {
                selectCommunityButton.setText(shortName);
            } else {
                selectCommunityButton.setText(ma.getAreaName().substring(0, 2));
            }

            if (ma.getIsUse() == 1) {
                //已开通

                initData();



            } else {
                //未开通
                noUseTv.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.GONE);
                mCustomListView.setVisibility(View.GONE);


            }
            // myCommunitys is reset to this single entry, built with true, so the picker dialog
            // starts from it.
            MyCommunity mc = new MyCommunity(areaId, ma.getAreaName(), shortName, true, ma.getIsUse());
            myCommunitys.clear();
            myCommunitys.add(mc);

        }
    }

    private void dispatchUpdataMyCommunity(Map<String, Object> result) {
        // Reply to the save started in onBackPressed, which created progressDialog; the activity
        // finishes only here.
        progressDialog.cancel();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing against the views stored in initView.
        if(v.equals(selectCommunityButton)){
            SelectCommunityDialog dialog = new SelectCommunityDialog(this, MY_SELECT_COMMUNITY_REQUEST, myCommunitys);
            dialog.setSelectedListener(new MySelectedListener());
            dialog.show();
        }
        else if(v.equals(searchButton)){
            showSearchActivity();
        }else if(v.equals(returnButton)){
            onBackPressed();
        }
    }

    /**
     * Called by the dialog after a choice. It refreshes the label, then reads the first entry of
     * myCommunitys, the list handed to the dialog. It then loads categories or shows the not-open
     * text, the same way dispatchMySelectCommunity does.
     */
    private class MySelectedListener implements SelectedListener{

        @Override
        public void selected() {
            Log.e("我的社区", "selected=====》");
            setRightBtnText();
            if (myCommunitys != null && myCommunitys.size() != 0) {
                MyCommunity mc = myCommunitys.get(0);
                areaId = mc.getId();
                if (mc.getIsUse() == 1) {
                    //已开通
                    initData();
                } else {
                    //未开通
                    noUseTv.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.GONE);
                    mCustomListView.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Sets areaId and the button label from the first entry of myCommunitys. With a null or empty
     * list it falls back to the logged-in user's area and short area name. Without a short name,
     * the label is the first two characters of the full name.
     */
    private void setRightBtnText() {
        if (myCommunitys != null && myCommunitys.size() != 0) {
            MyCommunity mc = myCommunitys.get(0);
            areaId = mc.getId();
            String shortName = mc.getShortName();
            if (shortName != null && shortName.length() > 0) {
                selectCommunityButton.setText(shortName);
            } else {
                selectCommunityButton.setText(mc.getName().substring(0, 2));
            }
        } else {
            User user = (User) (DefaultNetConfig.getInstance().getUserObject());
            String shortName = user.getShortAreaName();
            areaId = user.getAreaId();
            if (shortName != null && shortName.length() != 0) {
                selectCommunityButton.setText(shortName);
            } else {
                selectCommunityButton.setText(user.getAreaName().substring(0, 2));
            }
        }
    }

    /**
     * 控制搜索框的显示和隐藏
     */
    private void switchSearchView(){
        // Only GONE counts as hidden; an INVISIBLE box is treated as shown and becomes GONE.
        if(mSearchLinear.getVisibility()==View.GONE){
            mSearchLinear.setVisibility(View.VISIBLE);
        }else{
            mSearchLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 显示搜索的结果窗口
     */
    private void showSearchActivity(){
        // Only a non-empty keyword opens the result list, which gets just that keyword under KEY.
        // Otherwise a prompt toast is shown.
        if(!StringUtil.isEmptyString(mSearch.getText().toString())){
            Intent intent=new Intent();
            intent.setClass(this,BusinessSearchList.class);
            intent.putExtra(KEY, mSearch.getText().toString());
            startActivity(intent);
        }else{
            CommonUI.showToast(getApplicationContext(), R.string.business_search_dialog_input);
        }
    }

    /**
     * 重写返回键的onBackPressed()方法,退出程序
     */
    @Override
    public void onBackPressed() {
        //保存当前选择的社区
        allCommunityBC.saveOrUpdateMyAreas(MY_SELECT_COMMUNITY_REQUEST,areaId+"", handler, UPDATA_MY_COMMUNITY_REQUEST);
        // Back does not call super: it saves areaId and shows a wait dialog, and
        // dispatchUpdataMyCommunity finishes the activity when the save reply comes. The dialog is
        // created once and reused on repeated presses.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
    }

}
