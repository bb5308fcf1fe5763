/*
 * Shows the user's collected items in a pull-to-refresh list and opens the matching detail page on
 * a tap. It also drops rows whose content is reported back as removed. Setup installs the handler
 * and starts a header refresh. The refresh callback creates the proxied business object on first
 * use and requests the list, and the handler fills the list or shows a no-data toast. A removal
 * can arrive through onActivityResult with request code 100 and result code 10, or through
 * activityCallBack with flag 10; both end in deleteListItemById, which matches on content id.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IMyCollectBC;
import com.syrotro.omc.base.android.bc.MyCollectBC;
import com.syrotro.omc.base.android.commom.view.item.UserOtherInfoItem;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.model.MyCollect;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.NumberUtil;

import java.util.List;
import java.util.Map;

/**
 * 我收藏的调研
 * 
 */
public class UserMyCollectSubject extends AbstractActivity implements
		RefreshableContainer.OnHeaderRefreshListener, AdapterView.OnItemClickListener {

	private RefreshableContainer mRefreshableContainer;
	private CustomListView mCustomListView;
	private IMyCollectBC favoriteSubjectBC;
	private static final int MYCOLLECT_HANDLE = 1;
	private Handler handle;
	/**
	 * onActivityResult needs both this request code and RESULTCODE_TAG before it removes a row.
	 */
	private final int REQUESTCODE_TAG = 100;
	/**
	 * Also used as the activityCallBack flag that triggers a removal.
	 */
	private final int RESULTCODE_TAG = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the joined-subjects layout, so the same refresh_view and listview ids are looked
		// up.
		this.setContentView(R.layout.user_joinsubject_list);
		initView();
	}

	private void initView() {
		// 返回
		ViewCommomClick.setViewFinishActivity(UserMyCollectSubject.this,
				findViewById(R.id.leftbutton));
		TextView title = (TextView) findViewById(R.id.titletext);
		title.setText(R.string.user_my_collection_subject);
		mRefreshableContainer = (RefreshableContainer) findViewById(R.id.refresh_view);
		mCustomListView = (CustomListView) findViewById(R.id.listview);

		mRefreshableContainer.setOnHeaderRefreshListener(this);

		// The handler is built before headerRefreshing so the first request can carry it.
		initHandle();
		mRefreshableContainer.headerRefreshing();
		mCustomListView.setOnItemClickListener(this);
	}

	/**
	 * 跳转到详细页面
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyCollect item = (MyCollect) mCustomListView.getSelectItem(position);
		// Survey is the default, so an unmatched content type code still opens a survey detail.
		OperateTypeEnum currentInfoType = OperateTypeEnum.survey;
		if (item.getContentType() == OperateTypeEnum.survey.getCode()) {
			currentInfoType = OperateTypeEnum.survey;
		} else if (item.getContentType() == OperateTypeEnum.message.getCode()) {
			currentInfoType = OperateTypeEnum.message;
		} else if (item.getContentType() == OperateTypeEnum.governmentAffairs
				.getCode()) {
			currentInfoType = OperateTypeEnum.governmentAffairs;
		} else if (item.getContentType() == OperateTypeEnum.feedBack.getCode()) {
			currentInfoType = OperateTypeEnum.feedBack;
		}
		// The detail page is keyed by the item's content id.
		RecentInfoService.getInService().viewDetail(context,
				currentInfoType, item.getContentId());

		
	}

	/* 返回的时候,把该条数据删除 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_TAG && resultCode == RESULTCODE_TAG) {
			// The returned intent's extras are expected to hold an int under contentId.
			int itemId = data.getExtras().getInt("contentId");
			deleteListItemById(itemId);
		}
	}

	/**
	 * Compares each row's content id with itemId and removes a matching row from the list view by
	 * its index.
	 */
	private void deleteListItemById(int itemId) {
		List<Object> list = mCustomListView.getList();
		int index = 0;
		for (; index < list.size(); index++) {
			MyCollect mCollect = (MyCollect) list.get(index);
			if (itemId == mCollect.getContentId()) {
				mCustomListView.removeItem(index);
			}
		}
	}

	@Override
	public Object activityCallBack(int flag, Object obj) {
		if (flag == RESULTCODE_TAG) {
			// The callback object's string form is converted by NumberUtil with 0 as the fallback
			// argument, then used as the content id to remove.
			int itemId = NumberUtil.StringToInteger(obj.toString(), 0);
			deleteListItemById(itemId);
		}
		// The superclass result is returned after any local removal.
		return super.activityCallBack(flag, obj);
	}

	/**
	 * 下拉刷新数据
	 */
	public void onHeaderRefresh(RefreshableContainer view) {
		getNetWork();
	}

	/**
	 * 请求数据
	 */
	private void getNetWork() {
		// The proxied business object is created on the first refresh and reused for later ones.
		if (favoriteSubjectBC == null) {
			AccessServerBCProxy proxy = new AccessServerBCProxy(false);
			favoriteSubjectBC = (IMyCollectBC) proxy.getProxyInstance(new MyCollectBC());
		}

		favoriteSubjectBC.getMyCollectList(UserInfo.getUserId(), handle,
				MYCOLLECT_HANDLE);
	}

	/**
	 * handle
	 */
	@SuppressWarnings( { "unchecked", "unchecked" })
	private void initHandle() {
		handle = new Handler() {
			public void handleMessage(Message msg) {
				// The refresh indicator is ended before the result is read, whatever it holds.
				mRefreshableContainer.onHeaderRefreshComplete();
				List<MyCollect> list = (List<MyCollect>) ((Map<String, Object>) msg.obj)
						.get("resultValue");
				// A null or empty result keeps the current rows and shows the no-data toast
				// instead.
				if (list != null && list.size() > 0) {
					mCustomListView.setList(list);
					mCustomListView.setGetViewClass(UserOtherInfoItem.class);
					mCustomListView.refreshList();
				} else {
					CommonUI.showToast(UserMyCollectSubject.this.getApplicationContext(),
							R.string.commom_toast_no_data);
				}
			}
		};
	}

	

	
}
