/*
 * Lists AirportLeaveMessage entries as rows of date, title and state. getView fetches each field
 * through handleDataForDisplay, which dispatches on one of three DISPLAY constants. The date and
 * state helpers both compare the message type with the same resource string: a matching message
 * shows its handle time and a fixed state label, any other shows its own time and an empty state.
 */
package com.syrotro.omc.airport.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.model.AirportLeaveMessage;

import java.util.List;

public class AirportLeaveMessageAdapter extends BaseAdapter {
	
	/**
	 * Selectors for handleDataForDisplay; their values only need to be distinct.
	 */
	private static final int DISPLAY_DATE = 1;
	private static final int DISPLAY_STATE = 2;
	private static final int DISPLAY_TITLE = 3;
	private LayoutInflater inflater;
	private List<AirportLeaveMessage> msgList;
	private Context context;
	
	public AirportLeaveMessageAdapter(Context context, 
			List<AirportLeaveMessage> msgList) {
		this.context = context;
		// Stored without a null check, so getCount and getView need a non-null list.
		this.msgList = msgList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder holder;
		
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.airport_leave_message_item, null);
			
			holder = new ViewHoder();
			holder.displayDate = (TextView) convertView.findViewById(
					R.id.msg_create);
			holder.title = (TextView) convertView.findViewById(
					R.id.msg_title);
			holder.msgState = (TextView) convertView.findViewById(
					R.id.msg_state);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		
		// All three views are set on every call, since a recycled row still shows the previous
		// message.
		holder.displayDate.setText(handleDataForDisplay(
				this.msgList.get(position), DISPLAY_DATE));
		holder.title.setText(handleDataForDisplay(
				this.msgList.get(position), DISPLAY_TITLE));
		holder.msgState.setText(handleDataForDisplay(
				this.msgList.get(position), DISPLAY_STATE));
		
		return convertView;
	}

	private String handleDataForDisplay(
			AirportLeaveMessage airportLeaveMessage, int dataType) {
		// An unknown selector falls through to the default and returns this empty string.
		String res = "";
		
		switch (dataType) {
			case DISPLAY_DATE:
				res = handleDateForDisplay(airportLeaveMessage);
				break;
			case DISPLAY_STATE:
				res = handleStateForDisplay(airportLeaveMessage);
				break;
			case DISPLAY_TITLE:
				res = airportLeaveMessage.getTitle();
				break;
			default:
				break;
		}
		
		return res;
	}

	private String handleStateForDisplay(
			AirportLeaveMessage airportLeaveMessage) {
		String type = this.context
				.getString(R.string.airport_leave_message_state_service_return_yes);
		// The resource string is the receiver of equals, so a null type simply fails to match.
		if (type.equals(airportLeaveMessage.getType())) {
			return context
					.getString(R.string.airport_leave_message_state_ui_display_yes);
		}
		// Any non-matching type gives an empty state, which also clears the text a recycled row
		// showed.
		return "";
	}

	private String handleDateForDisplay(
			AirportLeaveMessage airportLeaveMessage) {
		String type = this.context
				.getString(R.string.airport_leave_message_state_service_return_yes);
		
		if (type.equals(airportLeaveMessage.getType())) {
			return airportLeaveMessage.getHandleTime();
		} else {
			return airportLeaveMessage.getTime();
		}
	}
	
	
    private class ViewHoder {
    	private TextView displayDate;
    	private TextView title;
    	private TextView msgState;
    }

}
