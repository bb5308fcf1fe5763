/*
 * Lists a survey's topics and reports the user's choice back to the caller. The topic list and
 * survey id come from intent extras and are handed to the adapter. Tapping a row finishes with
 * RESULT_OK and the row position under "result", while the back button finishes with
 * RESULT_CANCELED and "result" 0.
 */
package com.syrotro.omc.survey.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.survey.android.R;
import com.syrotro.omc.survey.android.adapter.SurveyTabFileAdapter;
import com.syrotro.omc.survey.android.model.SurveyTopic;
import com.syrotro.smartfast.android.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class SurveyTabFileActivity extends AbstractActivity implements View.OnClickListener{
	private Context context;
	private Button backButton;
	private ListView listView;
	private SurveyTabFileAdapter surveyTabFileAdapter;
	private Intent intent;
	private List<SurveyTopic> list;
	
	private int surveyId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initView so that list and surveyId are set when the adapter is created.
		getIntentData();
		setContentView(R.layout.new_survey_table_index);
		initView();
	}

	private void initView() {
		context=this;
		listView=(ListView) findViewById(R.id.surveyTable_file_List);
		surveyTabFileAdapter=new SurveyTabFileAdapter(context, list,surveyId);
		listView.setAdapter(surveyTabFileAdapter);
		listView.setOnItemClickListener(new ItemClickListener());
		
		TextView titleView = (TextView) findViewById(R.id.titletext);
		titleView.setText("题目列表");
		
		backButton = (Button) findViewById(R.id.leftbutton);
		backButton.setOnClickListener(this);
	}

	private void getIntentData() {
		intent = getIntent();
		if (intent != null) {
			surveyId=intent.getIntExtra("surveyId", 0);
			// Gives null when the "questions" extra is absent.
			list = (ArrayList<SurveyTopic>)intent.getSerializableExtra("questions");
		} else {
			Toast.makeText(this, "获取值异常！", Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}
	
	
	/** ListView item点击事件 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			// The position is zero-based, matching the row's index in the topic list.
			intent.putExtra("result", position);
			setResult(RESULT_OK, intent);
			finish();
		}

	}
	
        @Override
	public void onClick(View v) {
		if (v == backButton) {
			Intent intent=new Intent();
			intent.putExtra("result", 0);
			// Any code other than RESULT_OK leaves SurveyProcessActivity open.
			setResult(RESULT_CANCELED,intent);
			finish();
		}
	}

	

}
