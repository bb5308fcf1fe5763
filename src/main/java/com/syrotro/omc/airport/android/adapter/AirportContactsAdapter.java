/*
 * Fills a list view with one row per AirportContactTelephone, showing its name and an underlined
 * number, and turns a tap on a number into a call dialog. getView inflates a row or reuses one and
 * keeps its two text views in a holder stored as the view tag; setItemAttribute then fills them
 * from the list. The adapter is itself the click listener for every number view, so onClick reads
 * the number from the tapped view's text rather than from the list.
 */
package com.syrotro.omc.airport.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.model.AirportContactTelephone;
import com.syrotro.omc.base.android.util.PhoneDialog;
import com.syrotro.omc.common.util.android.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AirportContactsAdapter extends BaseAdapter implements View.OnClickListener {
	
	private LayoutInflater inflater;
	private List<AirportContactTelephone> contactTelephoneList;
	private Context context;
	
	
	public AirportContactsAdapter(Context context,
			List<AirportContactTelephone> contactTelephoneList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing.
		if (contactTelephoneList != null) {
			this.contactTelephoneList = contactTelephoneList;
		} else {
			this.contactTelephoneList = new ArrayList<AirportContactTelephone>(0);
		}
	}

	@Override
	public int getCount() {
		return this.contactTelephoneList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.contactTelephoneList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.airport_contacts_item, null);
			
			holder = new ViewHoder();
			holder.phoneName = (TextView) convertView.findViewById(R.id.contact_phoneListView_item_phoneName);
			holder.phoneNum = (TextView) convertView.findViewById(R.id.contact_phoneListView_item_phoneNum);
			
			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		setItemAttribute(holder, position);
		return convertView;
	}

	private void setItemAttribute(ViewHoder holder, int itemIndex) {
		holder.phoneName.setText(this.contactTelephoneList.get(itemIndex).getName());
		holder.phoneNum.setText(this.contactTelephoneList.get(itemIndex).getNumber());
		// setFlags replaces the paint's whole flag set with the underline flag alone.
		holder.phoneNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// The same listener is set again on each bind; onClick needs no position because it uses
		// the view's text.
		holder.phoneNum.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
        if (v instanceof TextView) {
        	TextView textView = (TextView) v;
			// The text is passed through StringUtil.escapeTelephoneSymbol before it reaches the
			// dialog, which is opened with the adapter's context.
			String phone = textView.getText().toString();
			phone = StringUtil.escapeTelephoneSymbol(phone);
			PhoneDialog.showCallPhoneDialog(this.context, phone);
        }
	}

	private class ViewHoder {
		private TextView phoneName;
		private TextView phoneNum;
	}

}
