/*
 * Fills a list row from its info object, which is either a Joinsubject or a MyCollect. Both
 * branches write the same four text views (title, type label, company name, time) in
 * user_other_info_item. They differ only in the getter that supplies the type code and in how the
 * date is formatted.
 */
package com.syrotro.omc.base.android.commom.view.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.model.Joinsubject;
import com.syrotro.omc.base.model.MyCollect;
import com.syrotro.smartfast.android.control.AbstractBaseView;
import com.syrotro.smartfast.android.util.TimeUtil;

public class UserOtherInfoItem extends AbstractBaseView {
	public UserOtherInfoItem(Context context, View convertView,
			ViewGroup parent, Object info) {
		super(context, convertView, parent, info);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_other_info_item;
	}

	@Override
	protected void initView() {
		// Any other info type, or null, matches neither branch and leaves the four text views as
		// they were.
		Object obj = getInfo();
		if(obj instanceof Joinsubject){
			Joinsubject info = (Joinsubject) obj;
			findTextView(R.id.title).setText(info.getSubjectTitle());
			findTextView(R.id.type).setText(OperateTypeEnum.getTitle(info.getSubjectType()));
			findTextView(R.id.name).setText(info.getCompanyName());
			findTextView(R.id.time).setText(TimeUtil.formateTimeStampDay(info.getJoinDate()));
		}else if(obj instanceof MyCollect){
			MyCollect info = (MyCollect) obj;
			findTextView(R.id.title).setText(info.getSubjectTitle());
			findTextView(R.id.type).setText(OperateTypeEnum.getTitle(info.getContentType()));
			findTextView(R.id.name).setText(info.getCompanyName());
			// getTime() is called on the collect date before formatting, so a null collect date
			// throws a NullPointerException here.
			findTextView(R.id.time).setText(TimeUtil.formatDate(info.getCollectDate().getTime()));
		}
	}

}
