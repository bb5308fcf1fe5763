/*
 * Lists the topics of one survey, numbering each title from 1 and marking it answered or
 * unanswered. The answered topic ids are read once from SurveyAnswerDaoImpl in the constructor.
 * Answers recorded later show only in a newly built adapter. Rows reuse a MySurveyTableList holder
 * stored in the view tag.
 */
package com.syrotro.omc.survey.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.survey.android.R;
import com.syrotro.omc.survey.android.dao.ISurveyAnswerDao;
import com.syrotro.omc.survey.android.dao.SurveyAnswerDaoImpl;
import com.syrotro.omc.survey.android.model.SurveyTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 问卷调查Adapter
 */
public class SurveyTabFileAdapter extends BaseAdapter {
	
	private Context context;
	private List<SurveyTopic> dataList ;
	private LayoutInflater inflater;
	private List<Integer> getAlreadyAnsweredTopicIdList;
	private ISurveyAnswerDao surveyAnswerDao;
	/**
	 * Kept as a field but reassigned at the start of each getView, so it only ever refers to the
	 * row currently being bound.
	 */
	private MySurveyTableList holder = null;
	private int surveyId;
	
	public SurveyTabFileAdapter(Context newContext, List<SurveyTopic> newDataList, int newSurveyId) {
		context = newContext;
		dataList = newDataList;
		surveyId = newSurveyId;
		inflater = LayoutInflater.from(context);
		surveyAnswerDao = new SurveyAnswerDaoImpl();
		// A snapshot taken once; neither addList nor notifyDataSetChanged reloads it.
		getAlreadyAnsweredTopicIdList = surveyAnswerDao.getAlreadyAnsweredTopicId(surveyId);
	}
	
	public void addSurvey(SurveyTopic survey){
		if (dataList == null){
			dataList = new ArrayList<SurveyTopic>();
		}
		if (!dataList.contains(survey)){
			dataList.add(survey);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Unlike addSurvey, this appends every entry without a duplicate check. When no list exists
	 * yet, the caller's list is adopted as is.
	 */
	public void addList(List<SurveyTopic> surveyTopicList){
		if (dataList == null){
			dataList = surveyTopicList;
		}else{
			for (SurveyTopic surveyTopic : surveyTopicList) {
				dataList.add(surveyTopic);
			}
		}
		notifyDataSetChanged();
	}
	
	public void clearList(){
		if (dataList != null){
			dataList.clear();
		}
	}

	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	public SurveyTopic getItem(int position) {
		return (position < 0 || dataList == null || position >= dataList.size() || dataList.size() <= 0) ? null : dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public void addObject(SurveyTopic survey){
		dataList.add(survey);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			holder = new MySurveyTableList();
			convertView = inflater.inflate(R.layout.new_survey_table_item, null);
			holder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
			holder.itemAnswer = (TextView) convertView.findViewById(R.id.item_answer);
			
			convertView.setTag(holder);
		}else{
			holder = (MySurveyTableList) convertView.getTag();
		}
		SurveyTopic topic = dataList.get(position);
		// Position 0 shows as "1、" followed by the topic name.
		holder.itemTitle.setText((position + 1)+"、" +topic.getTopicName());
		// Matches the topic id against the answered ids with equals.
		if(getAlreadyAnsweredTopicIdList.contains(topic.getTopicId())){
			holder.itemAnswer.setText("已答");
		}else{
			holder.itemAnswer.setText("未答");
			// Only unanswered rows get a text colour set here (red).
			holder.itemAnswer.setTextColor(context.getResources().getColor(R.color.red));
		}
		
		return convertView;
	}
	
	class MySurveyTableList {
		private TextView itemTitle;
		private TextView itemAnswer;
	}

}
