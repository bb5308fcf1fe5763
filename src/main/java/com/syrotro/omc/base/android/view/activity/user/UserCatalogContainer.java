/*
 * Shows one UserCatalogView per item passed in the "data" extra, and submits the selection
 * whenever the activity finishes. finish is overridden so that each call first runs startSubmit.
 * startSubmit collects the chosen catalogs from the child views, uploads them, and passes them to
 * the forward activity from ActivityManager through activityCallBack with code 1001.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUser;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.commom.view.UserCatalogView;
import com.syrotro.omc.base.android.commom.view.UserCatalogViewItem;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.base.model.UserCatalog;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.activity.ActivityManager;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;

import java.util.ArrayList;
import java.util.List;

public class UserCatalogContainer extends AbstractActivity{
	
	public final static String DATA = "data";
	LinearLayout mLinearLayout;
	List<UserCatalogViewItem> items;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	
	private void initView()
	{
		setContentView(R.layout.user_catalog_container);
		ViewCommomClick.setViewFinishActivity(this, this.findViewById(R.id.leftbutton));
		((TextView) this.findViewById(R.id.titletext)).setText("我的分类");
		
		mLinearLayout = (LinearLayout) this.findViewById(R.id.body);
	}
	
	private void initData()
	{
		// The extra must be an ArrayList of items. If it is missing, items is null and the loop
		// below throws.
		items = (ArrayList<UserCatalogViewItem>) getIntent().getSerializableExtra(DATA);
		LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		UserCatalogView view;
		for(UserCatalogViewItem item : items)
		{
			view = new UserCatalogView(this.getApplication());
			view.initItem(item);
			mLinearLayout.addView(view, ls);
		}
	}
	
	public void startSubmit()
	{
		List<UserCatalog> list = new ArrayList<UserCatalog>();
		UserCatalogView view;
		// Relies on every child of the body layout being a UserCatalogView added by initData,
		// since each one is cast.
		for (int i = 0; i < mLinearLayout.getChildCount(); i++) 
		{
			view = (UserCatalogView) mLinearLayout.getChildAt(i);
			// Each view adds its chosen entries to the shared list, tagged with the current user
			// id.
			view.setChoseList(list, UserInfo.getUserId());
		}
		
		// With nothing chosen, neither the upload nor the callback happens.
		if(list.size() > 0)
		{
			AccessServerBCProxy proxy = new AccessServerBCProxy(false);
			IUser userBC = (IUser) proxy.getProxyInstance(new UserBC());
			// A new Handler with what 0 is passed, and nothing here reads the reply.
			userBC.uploadUserCatalog(list, new Handler(), 0);
			
			// 把选中的分类回传给上一个页面
			ActivityManager.getInstance().getForwardActivity().activityCallBack(1001, list);
		}
	}

	@Override
	public void finish() 
	{
		// Submitting here, before super.finish, makes every close that goes through finish upload
		// the selection and notify the previous activity.
		this.startSubmit();
		super.finish();
	}
	
	
}
