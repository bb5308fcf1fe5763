/*
 * Builds one message row for UserMessageCenter's list: it uses the message-center item layout and
 * fills the title, a time formatted from the message date, and a repeat count.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.model.UserMessage;
import com.syrotro.smartfast.android.control.AbstractBaseView;
import com.syrotro.smartfast.android.util.TimeUtil;

public class UserMessageCenterItem extends AbstractBaseView {
	public UserMessageCenterItem(Context context, View convertView,
			ViewGroup parent, Object info) {
		super(context, convertView, parent, info);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_messagecenter_list_item;
	}

	@Override
	protected void initView() {
		UserMessage userMessage = (UserMessage)getInfo();
		findTextView(R.id.item_title).setText(userMessage.getTitle());
		findTextView(R.id.item_time).setText(TimeUtil.dayConverTime(userMessage.getDateTime().getTime()));
		// The count is set only when present and above zero; for example, 3 shows "3", while null
		// or 0 leaves the layout's own text.
		if (userMessage.getRepeatCount() != null 
				&& userMessage.getRepeatCount() > 0) {
			findTextView(R.id.item_count).setText(userMessage.getRepeatCount().toString());
		}
	}

}
