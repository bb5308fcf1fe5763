/*
 * Shows the details of one business, chosen by id, from a JSON list of businesses passed in the
 * launching Intent. onCreate parses the list, then initView prepares the shared layout parameters
 * and body container, and initDate finds the business and adds rows to the body. The rows, top to
 * bottom, are: opening time, phones, other extra info, products, pictures and a brief. Tapping the
 * map text opens BusinessMapActivity with the same list and id; tapping the phone text opens a
 * call dialog.
 */
package com.syrotro.omc.business.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.base.android.commom.view.ExtInfo;
import com.syrotro.omc.base.android.util.PhoneDialog;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.business.android.R;
import com.syrotro.omc.business.android.util.MapUtil;
import com.syrotro.omc.business.android.view.BusinessPhoneItem;
import com.syrotro.omc.business.model.BusinessExtType;
import com.syrotro.omc.business.model.BusinessExtinfo;
import com.syrotro.omc.business.model.BusinessInfo;
import com.syrotro.omc.business.model.BusinessPic;
import com.syrotro.omc.business.model.BusinessProduct;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.PixelsUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商家详情界面
 * 
 */
public class BusinessDetail extends AbstractActivity implements
		OnClickListener {

	/**
	 * Its left icon is the numbered marker for the business's position in the list.
	 */
	private TextView mapView;

	/**
	 * Set only when the business has a non-blank telephone; otherwise it stays null, so onClick
	 * never matches it.
	 */
	private TextView phoneView;

	/**
	 * Intent extra keys: DATA holds the JSON array of businesses and ID the selected business id;
	 * both are read here and written again for the map screen.
	 */
	public static final String DATA = "data";
	public static final String ID = "id";

	/**
	 * The whole list is kept, not just the shown business, so it can be passed on unchanged to the
	 * map screen.
	 */
	private List<BusinessInfo> businessInfoList = null;

	private LayoutParams mLayoutParams;

	private LinearLayout mBody = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.business_detail);
		// The launching Intent must carry extras containing DATA.
		String s = getIntent().getExtras().getString(DATA);
		this.businessInfoList = JSON.parseArray(s, BusinessInfo.class);
		// initView must run first, because initDate adds rows to mBody using mLayoutParams.
		initView();
		initDate();
	}

	private void initDate() {
		int id = getIntent().getExtras().getInt(ID);
		// Linear search; if no business has the given id, nothing is added below the header.
		for (int i = 0; i < businessInfoList.size(); i++) {
			if (businessInfoList.get(i).getBusinessId() == id) {
				// Passes the 1-based position to pick the marker icon; a match at index 2 gets
				// icon 3.
				initBusinessView(businessInfoList.get(i), i + 1);
				break;
			}
		}
	}

	private void initView() {
		mLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The same value is used for all four margins of every added row.
		int dpi5 = PixelsUtil.pxTodp(getApplicationContext(), 5);
		mLayoutParams.setMargins(dpi5, dpi5, dpi5, dpi5);
		mBody = (LinearLayout) findViewById(R.id.body);
		ViewCommomClick.setViewFinishActivity(this,
				findViewById(R.id.leftbutton));
		((TextView) findViewById(R.id.titletext))
				.setText(R.string.business_detail_business_detail);
	}

	/**
	 * Called only when the extras list is non-empty; adds one BusinessPhoneItem per phone-typed
	 * entry.
	 */
	private void addPhoneExtinfos(BusinessInfo info) {
		BusinessPhoneItem item;
		for (int i = 0; i < info.getExtinfos().size(); i++) {
			// Entries with a null property type are skipped both here and in addExtInfo, so they
			// appear in neither section.
			if (info.getExtinfos().get(i).getPropertyType() != null
					&& info.getExtinfos().get(i).getPropertyType() == BusinessExtType.phone
							.getCode()) {
				item = new BusinessPhoneItem(this);
				item.setPhone(info.getExtinfos().get(i).getInfo());
				mBody.addView(item, mLayoutParams);
			}
		}
	}

	private void addExtInfo(BusinessInfo info) {
		ExtInfo item;
		if (info.getExtinfos() != null && info.getExtinfos().size() > 0) {
			for (int i = 0; i < info.getExtinfos().size(); i++) {
				// 非电话信息，在这里展示
				if (info.getExtinfos().get(i).getPropertyType() != null
						&& info.getExtinfos().get(i).getPropertyType() != BusinessExtType.phone
								.getCode()) {
					item = new ExtInfo(this);
					item.initExtView(info.getExtinfos().get(i));
					mBody.addView(item, mLayoutParams);
				}
			}
		}
	}

	/**
	 * One ExtInfo row per product, in list order.
	 */
	private void addBusinessExtInfo(BusinessInfo info) {
		ExtInfo item;
		if (info.getProducts() != null && info.getProducts().size() > 0) {
			for (int i = 0; i < info.getProducts().size(); i++) {
				item = new ExtInfo(this);
				item.initProduct(info.getProducts().get(i));
				mBody.addView(item, mLayoutParams);
			}
		}
	}

	/**
	 * Collects all picture URLs, in order, into a single row titled with the picture label and no
	 * text body.
	 */
	private void addPicInfo(BusinessInfo info) {
		ExtInfo item = new ExtInfo(this);
		item.initBaseInfo(
				getString(R.string.business_detail_business_pictitle), null);
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < info.getBusinessPic().size(); i++) {
			urls.add(info.getBusinessPic().get(i).getUrl());
		}
		item.initPicUrls(urls);
		mBody.addView(item, mLayoutParams);
	}

	/**
	 * 营业时间展示
	 * 
	 * @param time
	 */
	private void addBusinessTime(String time) {
		ExtInfo businessTime = new ExtInfo(this);
		businessTime.initBaseInfo(
				getString(R.string.business_detail_business_time), time);
		mBody.addView(businessTime, mLayoutParams);
	}

	/**
	 * The order of the add calls below sets the vertical order of the rows in mBody.
	 */
	private void initBusinessView(BusinessInfo info, int i) {
		initBaseInfo(info);

		this.mapView = (TextView) findViewById(R.id.map);
		mapView.setOnClickListener(this);
		mapView.setCompoundDrawablesWithIntrinsicBounds(
				MapUtil.getIconResDrawable(this, i), null, null, null);

		if (!StringUtil.isEmptyString(info.getTradetime())) {
			addBusinessTime(info.getTradetime());
		}

		if (info.getExtinfos() != null && info.getExtinfos().size() > 0) {
			addPhoneExtinfos(info);
		}
		if (info.getExtinfos() != null && info.getExtinfos().size() > 0) {
			addExtInfo(info);
		}
		if (info.getProducts() != null && info.getProducts().size() > 0) {
			addBusinessExtInfo(info);
		}
		if (info.getBusinessPic() != null && info.getBusinessPic().size() > 0) {
			addPicInfo(info);
		}

		// The brief row is always added, even when the remark or telephone is missing.
		ExtInfo businessMark = new ExtInfo(this);
		businessMark.initBaseInfoPhone(
				getString(R.string.business_detail_business_brief),
				info.getRemark(), info.getTelephone());
		mBody.addView(businessMark, mLayoutParams);
	}

	private void initBaseInfoPicture(BusinessInfo info) {
		// set icon
		String url = info.getBusinessPic().get(0).getUrl();
		if (!url.startsWith("http")) {
			// Drops the server URL's last character before appending, so a server URL ending in a
			// slash and a path starting with one give a single slash.
			url = DefaultNetConfig.getInstance().getServerUrl()
					.substring(0,
							DefaultNetConfig.getInstance().getServerUrl().length() - 1) + url;
		}
		ImageView iv = (ImageView) findViewById(R.id.icon);
		AsynImageLoaderImpl.getInstance().showImageAsyn(iv, url, 5, 0);
	}

	private void initBaseInfo(BusinessInfo info) {
		if (info.getBusinessPic() != null && info.getBusinessPic().size() > 0) {
			initBaseInfoPicture(info);
		}

		((TextView) findViewById(R.id.title)).setText(info.getName());
		((TextView) findViewById(R.id.address)).setText(info.getAddress());

		// Trimmed first, so a whitespace-only number leaves the phone view unbound.
		String telPhone = info.getTelephone();
		if (telPhone != null) {
			telPhone = telPhone.trim();
			if (!StringUtil.isNullOrEmpty(telPhone)) {
				setBasePhoneInfo(telPhone);
			}
		}
	}

	private void setBasePhoneInfo(String telephone) {
		phoneView = (TextView) findViewById(R.id.phone);
		phoneView
				.setText(getString(R.string.phone_body).toString() + telephone);
		phoneView.setOnClickListener(this);
		// The tag holds the trimmed number that onClick passes to the call dialog.
		phoneView.setTag(telephone);
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(this.mapView)) {
			showBussinessMapActivity();
		} else if (v.equals(this.phoneView)) {
			PhoneDialog.callDialog(this, v.getTag().toString());
		}
	}

	/**
	 * Sends the same JSON list and id on, so the map screen can show the same businesses and
	 * selection.
	 */
	private void showBussinessMapActivity() {
		Intent intent = new Intent();
		// If BusinessMapActivity is already in the task, the activities above it are cleared and
		// it is reused.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(DATA,
				JSON.toJSONString(this.businessInfoList));
		intent.putExtra(ID, getIntent().getExtras().getInt(
				BusinessDetail.ID));
		intent.setClass(getApplicationContext(), BusinessMapActivity.class);
		startActivity(intent);
	}
}
