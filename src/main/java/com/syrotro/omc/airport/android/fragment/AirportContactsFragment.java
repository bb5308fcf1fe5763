/*
 * Shows a screen listing airport contact phone numbers, built from two parallel string-array
 * resources, and closes the hosting activity when the title bar's left button is tapped.
 * onCreateView only inflates the layout. onActivityCreated then finds the views, wires the click
 * listener and fills the list, in that order because each step uses fields set by the one before.
 */
package com.syrotro.omc.airport.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.adapter.AirportContactsAdapter;
import com.syrotro.omc.airport.android.model.AirportContactTelephone;

import java.util.ArrayList;
import java.util.List;

public class AirportContactsFragment extends Fragment implements View.OnClickListener {
	private Activity activity;
	private View view;
	private Button returnBtn;
	private String[] phoneName = null;		// 电话名称数组
	private String[] phoneNum = null;		// 电话号码数组
	private ListView listView = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the container to the fragment manager.
		View view = inflater.inflate(R.layout.airport_contacts, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// Must come first: registerListener and initData read returnBtn and listView, which
		// initView assigns.
		initView();
		registerListener();
		initData();
	}
	
	/**
	 * 初始化组件
	 */
	private void initView(){
		view = getView();
		TextView titletext = (TextView)view.findViewById(R.id.titletext);
		titletext.setText(getString(R.string.airport_contacts_caption));
		
		returnBtn = (Button)view.findViewById(R.id.leftbutton);
		listView = (ListView)view.findViewById(R.id.contact_phone);
	}
	
	/**
	 * 注册组件事件
	 */
	private void registerListener(){
		returnBtn.setOnClickListener(this);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		phoneName = getResources().getStringArray(R.array.air_phoneName_text);
		phoneNum = getResources().getStringArray(R.array.air_phoneNum_text);
		List<AirportContactTelephone> contactTelephoneList = new ArrayList<AirportContactTelephone>(0);
		// Names and numbers pair by index, so phoneNum must be at least as long as phoneName; any
		// extra numbers are ignored.
		for (int i = 0; i < phoneName.length; i++) {
			AirportContactTelephone contactTelephone = new AirportContactTelephone();
			contactTelephone.setName(phoneName[i]);
			contactTelephone.setNumber(phoneNum[i]);
			contactTelephoneList.add(contactTelephone);
		}
		AirportContactsAdapter adapter = new AirportContactsAdapter(activity,contactTelephoneList);
		listView.setAdapter(adapter);
	}
	
	
	@Override
	public void onClick(View view) {
		if(view.equals(returnBtn)){
			// Finishes the whole activity, not just this fragment.
			activity.finish();
		}
	}
	

}
