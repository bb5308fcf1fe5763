/*
 * Lists the signed-in user's airport leave messages, shows a placeholder image when there are
 * none, and opens a message's details or the create screen. Setup runs initView, registerListener
 * and initData in that order. initView finds the views and builds the handler and the proxied BC.
 * registerListener needs the buttons from initView. initData reads the user's mobile number and
 * requests the list. The reply arrives on the handler under AIRPORT_LEAVE_MESSAGE_REQUEST, and the
 * list is requested again when the create screen returns result code 4.
 */
package com.syrotro.omc.airport.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.adapter.AirportLeaveMessageAdapter;
import com.syrotro.omc.airport.android.bc.AirportLeaveMessageBC;
import com.syrotro.omc.airport.android.bc.IAirportLeaveMessageBC;
import com.syrotro.omc.airport.android.model.AirportLeaveMessage;
import com.syrotro.omc.airport.android.ui.AirportLeaveMessageCreateActivity;
import com.syrotro.omc.airport.android.ui.AirportLeaveMessageDetailsActivity;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;

import java.util.List;
import java.util.Map;

public class AirportLeaveMessageFragment extends Fragment implements View.OnClickListener {

	/**
	 * Passed as the request code and read back as msg.what to route the list reply.
	 */
	private static final int AIRPORT_LEAVE_MESSAGE_REQUEST = 1;
	/**
	 * Result code the create screen must return for the list to be reloaded; any other result
	 * leaves the list unchanged.
	 */
	private static final int INTENT_CREATE_LEAVE_MESSAGE_RESULT = 4;
	private static final int INTENT_CREATE_LEAVE_MESSAGE_REQUEST = 3;
	
	/**
	 * Extra key under which the details screen receives the message id as an int.
	 */
	private static final String INTENT_LEAVE_MESSAGE_DETAILS_REQUEST_KEY = "message_id";
	
	private Context context;
	private Handler handler;
	private Activity activity;
	
	private View view;
	private Button returnBtn;
	private Button createLeaveMsgBtn;
	private ListView listView = null;
	private ImageView imageView = null;
	
	/**
	 * Mobile number of the signed-in user, stored in initData and reused when the list is reloaded
	 * after a message is created.
	 */
	private String mobile;
	private IAirportLeaveMessageBC airportLeaveMessageBC;
	
	private List<AirportLeaveMessage> airportLeaveMessageList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.airport_leave_message, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		registerListener();
		initData();
	}

	private void initView(){
		activity = getActivity();
		context = activity;
		view = getView();
		((TextView) view.findViewById(R.id.titletext)).setText(getString(R.string.airport_leave_message_caption));/* 标题 */
		returnBtn = (Button) view.findViewById(R.id.leftbutton); /* 左侧返回按钮 */
		createLeaveMsgBtn = (Button) view.findViewById(R.id.rightbutton); /* 右侧创建留言按钮 */
		createLeaveMsgBtn.setBackgroundResource(R.drawable.airport_create_bg_x);
		listView = (ListView) view.findViewById(R.id.leave_message_list);
		imageView = (ImageView) view.findViewById(R.id.leave_message_bg_dataempty);
		// The handler and the BC are built here, before initData sends the first request, because
		// that request passes both.
		initHandler();	
		AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(true);
	    airportLeaveMessageBC = (IAirportLeaveMessageBC) accessServerBCProxy.getProxyInstance(new AirportLeaveMessageBC());
	}
	
	
	private void registerListener(){
		returnBtn.setOnClickListener(this); /* 页面关闭按钮监听 */
		createLeaveMsgBtn.setOnClickListener(this); /* 创建留言按钮监听 */
	
		//列表点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(activity,
						AirportLeaveMessageDetailsActivity.class);
				//传递信息
				Bundle data = new Bundle();
				// The position indexes directly into the stored list, which is the list the
				// adapter was built from.
				data.putInt(INTENT_LEAVE_MESSAGE_DETAILS_REQUEST_KEY,  airportLeaveMessageList.get(position).getId());
				intent.putExtras(data);
				startActivity(intent);
			}
		});
	}

	private void initData(){
		//获取当前登录用户的手机号
		User user = (User)DefaultNetConfig.getInstance().getUserObject();
		// The user object from the shared network config supplies the mobile number that selects
		// whose messages are listed.
		this.mobile = user.getMobile();
		airportLeaveMessageBC.getWordsList(mobile, handler, AIRPORT_LEAVE_MESSAGE_REQUEST);
	}
	
	private void initHandler() {
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				@SuppressWarnings("unchecked")
				Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
				switch (msg.what) {
				case AIRPORT_LEAVE_MESSAGE_REQUEST:
					/* 处理返回结果 */
					disposeLeaveMessageRequest(resultMap);
					break;
				default:
					break;
				}
			}
		};
	}

	@SuppressWarnings("unchecked")
	private void disposeLeaveMessageRequest(Map<String, Object> resultMap){
		// The field is replaced on every successful response and kept on failure. Item clicks
		// read whatever list was stored last.
		List<AirportLeaveMessage> resultList = (List<AirportLeaveMessage>) resultMap.get("resultValue");
		if(resultList != null){
			airportLeaveMessageList = resultList;
			
			int itemCount = airportLeaveMessageList.size();
			// An empty list hides the list view and shows the placeholder; a non-empty list gets a
			// new adapter each time rather than updating the old one.
			if(itemCount > 0){
				imageView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				AirportLeaveMessageAdapter adapter = new AirportLeaveMessageAdapter(activity,airportLeaveMessageList);
				listView.setAdapter(adapter);
			}else{
				listView.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
			}
			
			
		}else{
			// On failure, the map's status code is turned into a user-facing hint and shown as a
			// short toast.
			Integer requestStatusCode = (Integer) resultMap.get("requestStatusCode");
			String errorHintMsg = ClientExceptionUtil.getExceptionHintMsg(requestStatusCode);
			Toast.makeText(context, errorHintMsg, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(createLeaveMsgBtn)) {
			Intent intent = new Intent(activity, AirportLeaveMessageCreateActivity.class);
			// The result comes back in onActivityResult under this request code.
			startActivityForResult(intent, INTENT_CREATE_LEAVE_MESSAGE_REQUEST);
		} else if(v.equals(returnBtn)){
			activity.finish();
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		// 创建留言返回成功刷新列表
		if (requestCode == INTENT_CREATE_LEAVE_MESSAGE_REQUEST
				&& resultCode == INTENT_CREATE_LEAVE_MESSAGE_RESULT) {
			// Reuses the mobile number stored by initData; the reply replaces the list through the
			// same handler path.
			airportLeaveMessageBC.getWordsList(mobile, handler, AIRPORT_LEAVE_MESSAGE_REQUEST);
		}
	}
}
