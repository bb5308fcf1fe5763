/*
 * Fills one row of the information list from a News object passed in as the view's info. initView
 * settles the read flag first, because the title colour depends on it. It then sets the title,
 * group name, optional title image, comment count, organisation, publish date, a short text
 * preview, the praise count and, for activities only, the join count. Title, group name and
 * organisation are left untouched when null or empty.
 */
package com.syrotro.omc.information.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.bc.IMyPraiseBC;
import com.syrotro.omc.base.android.bc.MyPraiseBC;
import com.syrotro.omc.base.android.bc.UserReadTagerBC;
import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.model.News;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.control.AbstractBaseView;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.Html2Text;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

public class InformationListItem extends AbstractBaseView {
	/**
	 * Proxy-wrapped praise business component, built on the first initView call and kept for the
	 * life of this item.
	 */
	IMyPraiseBC myPraiseBC;
	private static final int PRAISE_HANDLE = 1001; 
	
	public InformationListItem(Context context, View contentView,ViewGroup parent, Object info) {
		super(context, contentView, parent, info);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.information_main_list_item;
	}

	@Override
	protected void initView() {
		News news = (News) this.getInfo();
		// 本地库中的已读标记（点击时记下），重新启动后仍然有效
		if (!news.isRead() && new UserReadTagerBC().isRead(news.getNewsId(), OperateTypeEnum.message.getCode())) {
			news.setRead(true);
		}
		if (myPraiseBC == null) {
			AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(
					false);
			myPraiseBC = (IMyPraiseBC) accessServerBCProxy
					.getProxyInstance(new MyPraiseBC());
		}
		
		if (!StringUtil.isNullOrEmpty(news.getTitle())) {
			findTextView(R.id.new_item_title).setText(news.getTitle());
			if (news.isRead())// 如果已被阅读
			{
				findTextView(R.id.new_item_title).setTextColor(
						getContext().getResources().getColor(
								R.color.common_tip_title_color));
			}
		}
		if (!StringUtil.isNullOrEmpty(news.getNewGroupTypeName())) {
			findTextView(R.id.new_item_type).setText(news.getNewGroupTypeName());
		}
		// The image view is hidden when there is no title image id and made visible otherwise, so
		// each bind sets the state explicitly.
		if(news.getTitleImageId()==null){
			findImageView(R.id.item_image).setVisibility(View.GONE);
		}else{
			findImageView(R.id.item_image).setVisibility(View.VISIBLE);
			AsynImageLoaderImpl.getInstance().showImageAsyn(findImageView(R.id.item_image), String.valueOf(news.getTitleImageId()),
					1,
					4);
		}
		TextView commentNum=findTextView(R.id.information_new_item_commentNum);
		if(news.getResponseCount()!=null){
			commentNum.setText(""+news.getResponseCount());
		}else{
			commentNum.setText("0");
		}
		
		if(!StringUtil.isNullOrEmpty(news.getOrgName())){
			findTextView(R.id.new_item_createOrg).setText(news.getOrgName());
		}
		if (news.getPublishDateTime() != null){
			String time = TimeUtil.getStandardTime(news.getPublishDateTime().getTime(), TimeUtil.FormatTimeType.Date);
			findTextView(R.id.new_item_createDate).setText(time);
		}
		if (!StringUtil.isNullOrEmpty(news.getSummary())){
			findTextView(R.id.new_item_content).setText(
					news.getSummary());
		}else{
			// Without a summary, the preview comes from the content. The HTML-free text is
			// computed with Html2Text once and stored on the News, so later binds of the same
			// object reuse it.
			String mainText=news.getNoHtmlTagContent();
			if (StringUtil.isEmptyString(mainText)){				
				news.setNoHtmlTagContent(Html2Text.Html2Text(news.getContent()));
				mainText=news.getNoHtmlTagContent();
			}			
			mainText = mainText.replaceAll("<p>", "");
			mainText = mainText.replaceAll("</p>", "");
			String advanceFifty = mainText;
			// Texts longer than 50 characters are cut to their first 49. A 60-character body shows
			// 49 characters, while a 50-character body shows in full.
			if(mainText.length()>50){
				advanceFifty = mainText.substring(0,49);
			}				
			findTextView(R.id.new_item_content).setText(
					advanceFifty);
		}
		TextView praiseCountTextView = findTextView(R.id.item_praise_count);
		if (news.getPraiseCount() != null) {
			// The count is formatted as a String here and as the int 0 in the null branch. The
			// placeholder in list_item_praise_count has to accept both types, as %s does.
			praiseCountTextView.setText(String.format(getResString(R.string.list_item_praise_count),news.getPraiseCount().toString()));
		} else {
			praiseCountTextView.setText(String.format(getResString(R.string.list_item_praise_count), 0));
		}
		
		LinearLayout countLayout = findLinearLayout(R.id.item_count_layout);
		TextView joinCount = findTextView(R.id.item_join_count);
		// The count row is shown only when isActivity is exactly 1. A null or any other value
		// hides it.
		if (news.getIsActivity() != null && news.getIsActivity() == 1) {
			countLayout.setVisibility(View.VISIBLE);
			if (news.getJoinCount() != null) {
				joinCount.setText(news.getJoinCount().toString());
			} else {
				joinCount.setText("0");
			}
		} else {
			countLayout.setVisibility(View.GONE);
		}
	}

}
