/*
 * Shows one business search as numbered pages and lets the user open a result's details or its
 * map. onCreate reads the search key, the optional category ids, the title and the area from the
 * launching intent. It then asks the business service for the total match count. That reply starts
 * the request for page 1, and each later page is requested through the next and previous buttons.
 * Replies come back as Messages on one Handler and are routed by their request code. The page
 * reply replaces the list, moves the page index and updates both buttons and the page label. A row
 * tap opens BusinessDetail, while a row's map icon or the right button opens BusinessMapActivity;
 * each passes the current page as JSON plus one business id.
 */
package com.syrotro.omc.business.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.business.android.R;
import com.syrotro.omc.business.android.bc.BusinessInfoBC;
import com.syrotro.omc.business.android.bc.IBusinessInfoBC;
import com.syrotro.omc.business.android.view.BusinessListItem;
import com.syrotro.omc.business.model.BusinessInfo;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CancelProgressDialog;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.control.IAdapterGetView;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.List;
import java.util.Map;

public class BusinessSearchList extends AbstractActivity implements View.OnClickListener {

	private static final String KEY = "key";
	private static final String IDS = "ids";
	private static final String TITLE = "title";
	
	
	/**
	 * Request codes are sent along with each service call and come back as msg.what, which is how
	 * handleMessage tells a page reply from a count reply.
	 */
	private static final int BUSINESS_SEARCH_ITEMS_REQUEST = 1;
	private static final int BUSINESS_SEARCH_ITEM_COUNT_REQUEST = 2;
	/**
	 * Used only to work out how many results the pages up to the current one cover, so it must
	 * equal the server's page size for the next button to show correctly.
	 */
	private static final int COUNT_ONE_PAGE = 10;
	private CustomListView mCustomListView;
	private CancelProgressDialog mCancelProgressDialog;
	private IBusinessInfoBC businessInfoBC;
    private Button nextPageButton;
    private Button previousPageButton;
    private TextView pageInfo;
    /**
     * Remembers the direction of the pending page request, so that the reply moves index the same
     * way.
     */
    private boolean isNext = true;
    /**
     * The 1-based number of the page now shown; it is 0 until the first page arrives.
     */
    private int index = 0;
    private String key;
    private Button rightButton;
    private int areaId;
    private List<Integer> idList = null;
    private Handler handle;
	/**
	 * List position whose business id goes to the map screen; the map icon of a row sets it and
	 * the right button resets it to 0.
	 */
	private int rank = 0;
	private IAdapterGetView adapterGetView;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Total match count from the count reply; it decides whether the next button is shown.
	 */
	private int itemCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_search_list);
		key = getIntent().getExtras().getString(KEY);
		User user = (User)DefaultNetConfig.getInstance().getUserObject();
		// Falls back to the logged-in user's area when the intent has no "areaId" extra.
		areaId = getIntent().getIntExtra("areaId", user.getAreaId());
		String ids = getIntent().getExtras().getString(IDS);
		// The ids extra is a JSON array of category ids; when it is absent or empty, idList stays
		// null.
		if(!StringUtil.isEmptyString(ids)){
			idList = JSON.parseArray(ids, Integer.class);;
		}
		// initView must run first because initData uses handle and businessInfoBC, and both are
		// created there.
		initView();
		initData();
	}
	
	private void initView() {
		String title = getIntent().getExtras().getString(TITLE);
		((TextView) findViewById(R.id.titletext)).setText(title);
		//左侧返回按钮动作
		ViewCommomClick.setViewFinishActivity(this, findViewById(R.id.leftbutton));
		rightButton =  (Button) findViewById(R.id.rightbutton);
		rightButton.setBackgroundResource(R.drawable.map_button_x);
		rightButton.setOnClickListener(this);
		nextPageButton = (Button) findViewById(R.id.next);
		nextPageButton.setOnClickListener(this);
		previousPageButton = (Button) findViewById(R.id.before);
		previousPageButton.setOnClickListener(this);
		mCustomListView = (CustomListView) findViewById(R.id.custom_list);
		pageInfo = (TextView)findViewById(R.id.pagetext);
		mCancelProgressDialog = new CancelProgressDialog(this);	
		mCancelProgressDialog.setCallBack(new CancelProgressDialog.IProgressCallBack() {
			@Override
			public void cancel() {
			}
		});
		mCancelProgressDialog.setTitle(R.string.commom_toast_no_data);
		initGetView();
		mCustomListView.setGetView(adapterGetView);
		initItemClickListener();
		mCustomListView.setOnItemClickListener(itemClickListener);
		initHandle();
		// Service calls go through the proxy instance; each call is given handle and a request
		// code so its reply is posted back here.
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		businessInfoBC = (IBusinessInfoBC) proxy.getProxyInstance(new BusinessInfoBC());
	}

	private void initData() {
		// Only the count is requested here; page 1 is requested from the count reply, and only
		// when the count is above 0.
		businessInfoBC.getBusinessInfoCount(key, idList, areaId,
				handle, BUSINESS_SEARCH_ITEM_COUNT_REQUEST);
	}
	
	private void initGetView() {
		adapterGetView = new IAdapterGetView() {
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent,
					Object info) {
				// Each getView call builds a new row wrapper; its map icon stores the row position
				// in rank before opening the map.
				final BusinessListItem listItem = new BusinessListItem(position, BusinessSearchList.this, convertView, parent, info);
				listItem.setMapClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						rank = listItem.getPosition();
						showMap();
					}
				});
				return listItem.getconvertView();
			}
		};
	}
	
	private void initItemClickListener() {
		itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent();
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				// The detail screen receives the whole current page plus the id of the tapped row.
				it.putExtra("data", JSON.toJSONString(mCustomListView
						.getList()));
				it.putExtra("id",
						((BusinessInfo) mCustomListView.getSelectItem(position))
								.getBusinessId());
				it.setClass(getApplicationContext(), BusinessDetail.class);
				startActivity(it);
			}
		};
	}
	
	/**
	 * 
	 * 根据数据多少展示搜索结果在地图上的位置
	 * 
	 */
	private void showMap() {
    	// An empty list shows a toast instead, so showBussinessMapActivity always has at least one
    	// item to read.
    	if(mCustomListView.getSize()>0){
   			showBussinessMapActivity();	
    	}else{
    		CommonUI.showToast(getApplicationContext(), R.string.commom_toast_no_data);
    	}
	}
	
	/**
	 * 
	 * 展示咨询搜索结果在地图上的位置
	 * 
	 */
	private void showBussinessMapActivity(){
		Intent intent = new Intent();
		intent.putExtra("data", JSON.toJSONString(mCustomListView.getList()));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// rank must be a valid position in the current page; the right button's 0 satisfies this
		// once showMap has checked the size.
		intent.putExtra("id", ((BusinessInfo) mCustomListView.getSelectItem(rank))
				.getBusinessId());
		intent.setClass(getApplicationContext(), BusinessMapActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Requests the page next to index without changing index; index moves only when a non-null
	 * list arrives, so a failed request leaves the page number as it was.
	 */
	private void getBusinessSearchItems(boolean isNext) {
		mCancelProgressDialog.show();
		this.isNext = isNext;
		if(isNext){
			businessInfoBC.getBusinessInfoList(index + 1,
					key, idList, areaId, handle, BUSINESS_SEARCH_ITEMS_REQUEST);
		}else{
			businessInfoBC.getBusinessInfoList(index - 1,
					key, idList, areaId, handle, BUSINESS_SEARCH_ITEMS_REQUEST);
		}
	}
	
	private void initHandle() {
		handle = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				// The reply map carries "resultValue" on success; when that is null,
				// "requestStatusCode" is used to pick the error text.
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				switch (msg.what) {
				case BUSINESS_SEARCH_ITEMS_REQUEST:
					disposeBusinessSearchItemsRequest(result);
					break;
				case BUSINESS_SEARCH_ITEM_COUNT_REQUEST:
					disposeBusinessSearchItemCountRequest(result);
					break;
				}
			}
		};
	}
	
	@SuppressWarnings("unchecked")
	private void disposeBusinessSearchItemsRequest(Map<String, Object> result){
		mCancelProgressDialog.cancel();
		List<BusinessInfo> businessList = (List<BusinessInfo>) result.get("resultValue");
		if(businessList != null){
			// A null list means failure and is reported with a toast; the list already shown stays
			// in place.
			mCustomListView.clearALlList();
			mCustomListView.setList(businessList);
			if(isNext) {
				index ++;
			}else{
				index --;
			}
			// The previous button is visible only from page 2 onward.
			previousPageButton.setVisibility(index > 1 ? View.VISIBLE: View.INVISIBLE);
			// Example: with itemCount 23, page 2 covers 10+10=20, so 3 remain and next is shown;
			// page 3 with 3 items covers 20+3=23, so 0 remain and next is hidden.
			int currentItemCount = (index - 1) * COUNT_ONE_PAGE + businessList.size();
			nextPageButton.setVisibility(itemCount - currentItemCount > 0 ? View.VISIBLE: View.INVISIBLE);
			// index is never below 1 after a page has been shown, so this check only rules out the
			// initial 0.
			if (index > 0) {
				pageInfo.setText(String.format(
						getResources().getString(R.string.pageinfo), index
								+ ""));
			}
		} else {
			Integer requestStatusCode = (Integer) result.get("requestStatusCode");
			String errorHintMsg = ClientExceptionUtil.getExceptionHintMsg(requestStatusCode);
			Toast.makeText(context, errorHintMsg, Toast.LENGTH_SHORT).show();
		}
	}
	
	protected void disposeBusinessSearchItemCountRequest(
			Map<String, Object> result) {
		Integer count = (Integer) result.get("resultValue");
		if (count != null) {
			itemCount = count;
			// A count of 0 requests no page, so the list stays empty and no page label is set.
			if(itemCount > 0){
				getBusinessSearchItems(true);
			}
		} else {
			Integer requestStatusCode = (Integer) result.get("requestStatusCode");
			String errorHintMsg = ClientExceptionUtil.getExceptionHintMsg(requestStatusCode);
			Toast.makeText(context, errorHintMsg, Toast.LENGTH_SHORT).show();
		}		
	}
	
	@Override
	public void onClick(View v) {
		if(v.equals(nextPageButton)){
			this.getBusinessSearchItems(true);
		}else if(v.equals(previousPageButton)){
			this.getBusinessSearchItems(false);
		}else if(v.equals(rightButton)){
			// The right button always opens the map with the first item's id.
			rank = 0;
			showMap();
		}
	}

}
