/*
 * Binds one feedback reply, a NewsResponse passed in as the view's info, into the feedback list
 * row layout. It fills the avatar, the user name, the response time and a single-line content
 * text.
 */
package com.syrotro.omc.information.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.model.NewsResponse;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.control.AbstractBaseView;
import com.syrotro.smartfast.android.util.TimeUtil;

public class FeedbackListItem extends AbstractBaseView {
	
	public FeedbackListItem(Context context, View contentView,
			ViewGroup parent, Object info) {
		super(context, contentView, parent, info);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.information_feedback_list_item;
	}

	@Override
	protected void initView() {
		NewsResponse newsResponse = (NewsResponse) (this.getInfo());
		// The avatar request is made only when the reply carries a head-image id. Otherwise the
		// image view stays as the layout defines it.
		if (newsResponse.getUserHeadId() !=null) {
			AsynImageLoaderImpl.getInstance().showImageAsyn(
					findImageView(R.id.head),
					newsResponse.getUserHeadId() + "",
					3,
					0);
		}
		findTextView(R.id.name).setText(newsResponse.getUserName());
		findTextView(R.id.time).setText(TimeUtil.monthConverTime(newsResponse.getResponseDateTime().getTime()));
		// "\r\n" is replaced before "\n" so a two-character line break becomes one space. For
		// example, "ok\r\nthanks" shows as "ok thanks".
		findTextView(R.id.content).setText(
				(newsResponse.getContent() + "").trim().replace("\r\n", " ").replace("\n", " "));		
	}
}
