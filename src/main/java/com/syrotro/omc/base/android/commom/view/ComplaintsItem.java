/*
 * Binds one Complaints record to a list row: the subject, query number and formatted submit time,
 * plus an optional line naming the handling organisation.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.community.model.Complaints;
import com.syrotro.smartfast.android.control.AbstractBaseView;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

public class ComplaintsItem extends AbstractBaseView {

	Context  context;
	public ComplaintsItem(Context context, View convertView, ViewGroup parent,Object info) {
		super(context,convertView,parent,info);
		this.context=context;
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.complaints_item;
	}

	@Override
	protected void initView() {
		Complaints  item=(Complaints)getInfo();
	
		
		findTextView(R.id.title).setText(item.getRefertheme());
		findTextView(R.id.qno).setText(item.getQueryNo());		
		TextView   textView = findTextView(R.id.managers);
		// The organisation line is built from a string resource, the organisation name and a fixed
		// suffix.
		if (!StringUtil.isEmptyString(item.getManagersOrgsName())) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(new StringBuilder(textView.getContext().getResources().getString(R.string.base_complaints_due_to_hint)).append(item.getManagersOrgsName()).append("转12345热线办理").toString());
		} else {
			// Rows may be recycled from convertView, so a line shown for an earlier record has to
			// be hidden explicitly here.
			if (textView.getVisibility()!=View.GONE) {
				textView.setVisibility(View.GONE);
			}
		}
		// The submit time is passed as epoch milliseconds to TimeUtil.dayConverTime for display.
		findTextView(R.id.time).setText(TimeUtil.dayConverTime(item.getReferTime().getTime()));

		  
		
	}

}
