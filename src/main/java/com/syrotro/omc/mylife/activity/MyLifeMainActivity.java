/*
 * Builds a fixed four-entry service menu on a BaseLayout screen and sends each tap to its
 * destination. initView wires the list once: it creates the click listener and the row adapter
 * first, then getListData supplies ServeBO entries whose ids match the SERVICE_TYPE constants.
 * onItemClick branches on that id and checks login state through UserInfo before it opens a detail
 * view or an activity. The personal-service branch also asks for the password when the user's
 * HasBindGovWeb value is 1. Any other id shows a short toast.
 */
package com.syrotro.omc.mylife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.commom.view.BaseLayout;
import com.syrotro.omc.base.android.commom.view.BottomView;
import com.syrotro.omc.base.android.commom.view.UserPasswordConfirm;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.mylife.R;
import com.syrotro.omc.mylife.bo.ServeBO;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.control.IAdapterGetView;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.ArrayList;
import java.util.List;

public class MyLifeMainActivity extends BaseLayout{

	/**
	 * Guards initView so the list is set up only once, even if initView is called again.
	 */
	private boolean isInit = false;
	private CustomListView listView;
	private IAdapterGetView adpter;
	private AdapterView.OnItemClickListener itemClickListener;

	/**
	 * These ids are stored in each ServeBO and compared in onItemClick, so getListData and the
	 * click branches must use the same values.
	 */
	private final static int SERVICE_TYPE_OF_ZHUHAI_LIFE_CRICLE_SERVICE = 1;
	private final static int SERVICE_TYPE_OF_MY_COMMUNITY_SERVICE = 2;
	private final static int SERVICE_TYPE_OF_PERSONAL_SERVICE = 3;
	private final static int SERVICE_TYPE_OF_COMMUNITY_ORDER_SERVICE = 4;
	

	/**
	 * Context passed in at construction, used for the login dialog, toasts and starting
	 * activities; other branches call getContext() from the base class instead.
	 */
	private final Context context;
	public MyLifeMainActivity(Context context, Bundle extras) {
		super(context, extras);
		this.context = context;
	}

	@Override
	public int getLayoutId() {
		return R.layout.public_service_main_list;
	}

	@Override
	public void initView() {
		if(!isInit){
			// The listener and adapter fields are null until initListener and initListAdatper run,
			// so those calls must come before setOnItemClickListener and setGetView.
			listView = (CustomListView)findViewById(R.id.listview);
			initListener();
			listView.setOnItemClickListener(itemClickListener);
			initListAdatper();
			listView.setGetView(adpter);
			listView.setList(getListData());
			listView.setDrawingCacheEnabled(false);
			// Bottom padding equal to BottomView.bottomHeight leaves that much space after the
			// last row.
			listView.setPadding(0, 0, 0, BottomView.bottomHeight);
			isInit = true;
		}
	}

	private void initListener(){
		itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The branch is chosen by the row's ServeBO id, not its position, so reordering
				// getListData does not change what each entry opens.
				ServeBO item = (ServeBO) listView.getSelectItem(position);
				int itemId = item.getId();
				if(SERVICE_TYPE_OF_ZHUHAI_LIFE_CRICLE_SERVICE == itemId){
					RecentInfoService.getInService().viewDetail(getContext(), OperateTypeEnum.LifeCircle, 0);
				}
				else if(SERVICE_TYPE_OF_MY_COMMUNITY_SERVICE ==  itemId){
					// A user id of zero or below counts as not logged in, so the login/register
					// dialog is shown instead.
					if (  UserInfo.getUserId() > 0 ) {
						RecentInfoService.getInService().viewDetail(getContext(),
								OperateTypeEnum.BusinessSearch, 0);
					} else {
						LoginDialog.showLoginRegisterDialog(context, "", "");
					}
				}
				else if(SERVICE_TYPE_OF_PERSONAL_SERVICE == itemId){
					if (UserInfo.getUser() == null) {
						LoginDialog.showLoginRegisterDialog(context, "", "");
					} else {
						// A HasBindGovWeb value of 1 requires the password confirmation; any other
						// value opens IdentificateDialogActivity.
						Integer hasBindGovWeb = UserInfo.getUser()
								.getHasBindGovWeb();
						if (hasBindGovWeb.intValue() == 1) {
							showPasswordConfirm(SERVICE_TYPE_OF_PERSONAL_SERVICE);
						} else {
							Intent intent = new Intent(context,
									IdentificateDialogActivity.class);
							context.startActivity(intent);
						}
					}
				}
				else if(SERVICE_TYPE_OF_COMMUNITY_ORDER_SERVICE == itemId){
					if (UserInfo.getUser() == null) {
						LoginDialog.showLoginRegisterDialog(context, "", "");
					} else {
						Intent intentForCommunityOrder = new Intent(context, ReserveDetailActivity.class);
						context.startActivity(intentForCommunityOrder);
					}
				}
				else{
					Toast.makeText(context, "建设中...", Toast.LENGTH_SHORT).show();
				}

			}
		};
	}

	private void initListAdatper(){
		adpter = new IAdapterGetView() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent,
					Object info) {
				// A new MyLifeMainItem is built for each row from convertView and the row's
				// ServeBO, and the list shows its resulting view.
				MyLifeMainItem listItem = new MyLifeMainItem(context, convertView, parent, info);
				return listItem.getconvertView();
			}
		};
	}

	/**
	 * Left empty because the menu is built from constants and has nothing to reload.
	 */
	@Override
	public void newRefresh() {
		
	}

	/**
	 * The order of the add calls is the display order; each entry carries an id, an icon, a title
	 * and a subtitle.
	 */
	private List<ServeBO> getListData() {
		List<ServeBO> listData = new ArrayList<ServeBO>(0);
		listData.add(setItemData(SERVICE_TYPE_OF_ZHUHAI_LIFE_CRICLE_SERVICE, R.drawable.mylife_zhuhai_life_cricle_flag,  context.getString(R.string.mylife_zhuhai_life_cricle_title), "交通 | 医疗 | 教育"));
		listData.add(setItemData(SERVICE_TYPE_OF_MY_COMMUNITY_SERVICE, R.drawable.mylife_mycommunity_flag, "我的社区", "餐饮 | 购物 | 酒店 | 娱乐 | 银行"));
		listData.add(setItemData(SERVICE_TYPE_OF_PERSONAL_SERVICE, R.drawable.mylife_personal_service_flag, "个人服务", "水费查询 | 违章查询"));
		listData.add(setItemData(SERVICE_TYPE_OF_COMMUNITY_ORDER_SERVICE, R.drawable.mylife_community_order_flag, "社区预约", "计生 | 迁户口 | 暂住证 | 低保"));
		return listData;
	}

	/**
	 * Despite the name, creates and returns a new ServeBO; it changes no state in the activity.
	 */
	private ServeBO setItemData(int id, int imgRes, String mainTitle, String subTitle){
		ServeBO item = new ServeBO();
		item.setId(id);
		item.setImgRes(imgRes);
		item.setMainTitle(mainTitle);
		item.setSubTitle(subTitle);
		return item;
	}

	/**
	 * type picks the screen to open after a correct password; only
	 * SERVICE_TYPE_OF_PERSONAL_SERVICE has a case, so other types do nothing on success.
	 */
	private void showPasswordConfirm(final int type) {
		UserPasswordConfirm.showDialog(getContext(),
				new UserPasswordConfirm.IUserPasswordConfirm() {
					@Override
					public void callBack(int callBackType) {
						// A callback type of 1 opens the destination, -1 shows a wrong-password
						// toast, and any other value is ignored.
						if (callBackType == 1) {
							switch (type) {
							case SERVICE_TYPE_OF_PERSONAL_SERVICE:
								Intent intent = new Intent(context,
										CostsPreviewActivity.class);
								context.startActivity(intent);
								break;
							}
						} else if (callBackType == -1) {
							CommonUI.showToast(getContext(),"密码错误");
						}
					}
				});
	}
}
