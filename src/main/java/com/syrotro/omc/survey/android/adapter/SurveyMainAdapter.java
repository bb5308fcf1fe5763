/*
 * Feeds a ListView of surveys, one row per Survey. Each row shows the title, organisation,
 * creation time, description, participation count, an optional picture and a prize icon. Its start
 * button's label and clickability follow the survey's date window and whether this user already
 * submitted the survey. Rows reuse a MySurveyList holder stored in the view tag. An active button
 * carries the survey id as its tag and a shared listener, which opens SurveyProcessActivity for a
 * logged-in user and a login dialog otherwise.
 */
package com.syrotro.omc.survey.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.android.util.BasePictureEnum;
import com.syrotro.omc.base.android.util.BasePictureUtil;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.survey.android.R;
import com.syrotro.omc.survey.android.dao.ISurveyCommitDao;
import com.syrotro.omc.survey.android.dao.SurveyCommitDaoImpl;
import com.syrotro.omc.survey.android.model.Survey;
import com.syrotro.omc.survey.android.ui.SurveyProcessActivity;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 问卷调查Adapter
 */
public class SurveyMainAdapter extends BaseAdapter {
	
	private Context context;
	private List<Survey> dataList ;
	private LayoutInflater inflater;
	/**
	 * One listener is shared by every active button; it tells the surveys apart by the id in the
	 * button's tag.
	 */
	private SurveyItemOnClick surveyItemOnclick;
	/**
	 * Queried once per bound row to learn whether the user already submitted that survey.
	 */
	private ISurveyCommitDao surveyCommitDao;

	public SurveyMainAdapter(Context newContext, List<Survey> newDataList) {
		context = newContext;
		dataList = newDataList;
		inflater = LayoutInflater.from(context);
		surveyCommitDao = new SurveyCommitDaoImpl();
		surveyItemOnclick = new SurveyItemOnClick();
	}
	
	public void addSurvey(Survey survey){
		if (dataList == null){
			dataList = new ArrayList<Survey>();
		}
		// contains uses Survey.equals; an equal survey is dropped and no refresh is triggered.
		if (!dataList.contains(survey)){
			dataList.add(survey);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * With an existing list, it is cleared and refilled from surveyList in order, skipping entries
	 * equal to ones already added. With no list, the caller's list itself becomes the backing list
	 * and is shared, not copied.
	 */
	public void addList(List<Survey> surveyList){
		if (dataList == null){
			dataList = surveyList;
		}else{
			dataList.clear();
			for (int i = 0; i < surveyList.size(); i++){
				Survey survey = surveyList.get(i);
				if (!dataList.contains(survey)){
					dataList.add(survey);
				}
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the view.
	 */
	public void clearList(){
		if (dataList != null){
			dataList.clear();
		}
	}

	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	public Survey getItem(int position) {
		// Returns null instead of throwing for a negative or too-large position or a missing list.
		return (position < 0 || dataList == null || position >= dataList.size() || dataList.size() <= 0) ? null : dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Appends without a duplicate check or refresh, and throws a NullPointerException if no list
	 * was ever set.
	 */
	public void addObject(Survey survey){
		dataList.add(survey);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MySurveyList holder;
		if(convertView == null){
			holder = new MySurveyList();
			
			// Inflated with a null parent, so the ListView's layout params are not applied to the
			// row root.
			convertView = inflater.inflate(R.layout.survey_list_item, null);
			
			initItemView(convertView, holder);
			
			convertView.setTag(holder);
		}else{
			holder = (MySurveyList) convertView.getTag();
		}
		
		// Reads dataList directly, not through getItem, so the position must be in range.
		Survey survey = dataList.get(position);
		itemViewHandler(survey, holder);
		return convertView;
	}
	
	private void itemViewHandler(final Survey survey, 
			final MySurveyList holder){
		
		itemPictrueHandler(holder, survey.getPicId());

		// A positive id from the commit store means this user already submitted. The date window
		// still sets the status text, and the button is then greyed.
		int alreadyAnswerId = surveyCommitDao.getCommitSurveyById(survey.getSurveyId());
		// The date handler must run before the check below, so that an already-submitted survey
		// overrides the button's label and colour and disables it.
		itemDateHandler(holder, survey);
		if(alreadyAnswerId > 0){
			//已经答题
			holder.startSurvey.setText("已参加");
			holder.startSurvey.setBackgroundColor(context.getResources().getColor(R.color.listView_new_index_item_gray_color));
			holder.startSurvey.setClickable(false);
		}
		
		if(survey.isHasPrizeDesc()){
			holder.surveyAwardImageView.setVisibility(View.VISIBLE);
		}else{
			holder.surveyAwardImageView.setVisibility(View.GONE);
		}
		
		holder.publishCountTextView.setText("参与："+survey.getPublishCount());
		
		holder.itemTitle.setText(survey.getTitle());
		
		if(survey.getOrg() != null){
			holder.itemCreateOrg.setText(survey.getOrg().getOrgName());
		}else{
			holder.itemCreateOrg.setText("暂无组织数据");
		}
		
		if(survey.getCreateTime() != null){
			String noticeTime = TimeUtil.getStandardTime(survey.getCreateTime().getTime(), TimeUtil.FormatTimeType.SimpleDateTime);
			holder.itemCreateDate.setText(noticeTime);
		}else{
			holder.itemCreateDate.setText("");
		}
		
		holder.itemContent.setText(survey.getSurveyDesc());
	}

	/**
	 * Worked example with times as plain numbers: begin 100, end 200. At now 150 the survey is
	 * active, at now 50 it has not started, and at now 250 it has expired. At exactly now 100,
	 * both before and after are false, so it falls into the expired branch.
	 */
	private void itemDateHandler(MySurveyList holder, Survey survey) {
		Date publishDate = survey.getPublishDate();
		Date beginDate = survey.getBeginDate();
		Date finishDate = survey.getEndDate();
		Date nowDate = new Date();
		
		// Only the expired branch sets this, so surveys with missing dates and surveys not yet
		// started still show the in-progress status text.
		boolean haveExpired = false;
		
		if(finishDate == null || beginDate == null || publishDate == null){
			holder.startSurvey.setText("不可用");
			holder.startSurvey.setBackgroundColor(context.getResources().getColor(R.color.listView_new_index_item_gray_color));
			holder.startSurvey.setClickable(false);
		}else{
			//当前时间在开始时间和结束时间之间
			if(nowDate.before(finishDate) && nowDate.after(beginDate)){
				//开始答题
				holder.startSurvey.setText("开始答题");
				holder.startSurvey.setTextColor(context.getResources().getColor(R.color.font_White_color));
				holder.startSurvey.setBackgroundColor(context.getResources().getColor(R.color.font_TextBlue1_color));
				holder.startSurvey.setTag(survey.getSurveyId());
				// setOnClickListener also makes the button clickable again, which undoes a
				// setClickable(false) left from an earlier use of this recycled row.
				holder.startSurvey.setOnClickListener(surveyItemOnclick);
			}else if(nowDate.before(beginDate)){
				//未开始
				holder.startSurvey.setText("未开始");
				holder.startSurvey.setBackgroundColor(context.getResources().getColor(R.color.listView_new_index_item_gray_color));
				holder.startSurvey.setClickable(false);
			}else{
				//已过期
				haveExpired = true;
				holder.startSurvey.setText("已过期");
				holder.startSurvey.setBackgroundColor(context.getResources().getColor(R.color.listView_new_index_item_gray_color));
				holder.startSurvey.setClickable(false);
			}
		}
		
		if(haveExpired){
			holder.surveyStatusTextView.setText("已过期");
			holder.surveyStatusTextView.setTextColor(context.getResources().getColor(R.color.common_tip_title_color));
		}else{
			holder.surveyStatusTextView.setText("进行中");
			holder.surveyStatusTextView.setTextColor(context.getResources().getColor(R.color.font_TextRed_color));
		}
	}

	private void itemPictrueHandler(MySurveyList holder, Integer picId) {
		// A null or non-positive picture id hides the image view instead of loading a picture.
		if(picId != null && picId > 0){
			holder.itemImage.setVisibility(View.VISIBLE);
			// A new BasePictureUtil is created for every row that has a picture.
			BasePictureUtil basePictureUtil = new BasePictureUtil(context);
			basePictureUtil.refreshBasePicture(holder.itemImage, String.valueOf(picId), 
					3,
					BasePictureEnum.BP_showSinglePicture.getType());
		}else{
			holder.itemImage.setVisibility(View.GONE);
		}
	}

	private void initItemView(View convertView, MySurveyList holder) {
		holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
		holder.itemTitle = (TextView) convertView.findViewById(R.id.new_item_title);
		holder.itemType = (TextView) convertView.findViewById(R.id.new_item_type);
		holder.startSurvey = (Button) convertView.findViewById(R.id.start_survey);
		holder.itemCreateOrg = (TextView) convertView.findViewById(R.id.new_item_createOrg);
		holder.itemCreateDate = (TextView) convertView.findViewById(R.id.new_item_createDate);
		holder.itemContent = (TextView) convertView.findViewById(R.id.new_item_content);
		holder.publishCountTextView = (TextView)convertView.findViewById(R.id.survey_publish_count);
		holder.surveyStatusTextView = (TextView)convertView.findViewById(R.id.survey_status);
		holder.surveyAwardImageView = (ImageView)convertView.findViewById(R.id.survey_award);
		
	}
	
	/**
	 * Holds the row's child views, looked up once by initItemView and reused each time the row is
	 * recycled.
	 */
	class MySurveyList {
		private ImageView surveyAwardImageView;
		private TextView publishCountTextView;
		private TextView surveyStatusTextView;
		private ImageView itemImage;
		private TextView itemTitle;
		private TextView itemType;
		private Button startSurvey;
		private TextView itemCreateOrg;
		private TextView itemCreateDate;
		private TextView itemContent;

	}
	
	private class SurveyItemOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The tag is set only in the active date branch, and the cast expects the Integer
			// survey id stored there.
			int surveyId = (Integer)v.getTag();
			// A positive user id counts as logged in; the survey id travels to the activity under
			// the "id" extra.
			if (UserInfo.getUserId() > 0) {
				Intent surveyProcess = new Intent(context, SurveyProcessActivity.class);
				surveyProcess.putExtra("id", surveyId);
				context.startActivity(surveyProcess);
			} else {
				LoginDialog.showLoginRegisterDialog(context, "", "");
			}
		}
	}

}
