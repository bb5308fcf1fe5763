/*
 * Offers two phone dialogs. One asks the user to confirm a single number before calling it; the
 * other lists several numbers from a "/"-separated string and calls the tapped one at once. Both
 * hand the actual call to PhoneUtil.callPhone.
 */
package com.syrotro.omc.base.android.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.util.PhoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PhoneDialog {
	private PhoneDialog(){
		
	}
	
	public static void showCallPhoneDialog(final Context context, final String phone){
		SimpleDiloag.oKCancelDialog(context, context.getString(R.string.phone_dialog_title), 
    			context.getString(R.string.phone_dialog_body) + phone, 
    			context.getString(R.string.confirm), context.getString(R.string.cancel), 
    			new SimpleDiloag.DialogSimpleInterface() {
					
					@Override
					public void buttonCallBack(int type) {
						// Only button type 0 places the call; any other type does nothing here.
						if(type == 0){
							PhoneUtil.callPhone(context, phone);
						}
					}
				});
	}
	
	/**
	 * @param context 上下文环境
	 * @param phone 电话字符串 电话号码之间以"/"隔开
	 * 弹出电话列表框，无需确认，拨打所选择的电话
	 */
	public static void callDialog(final Context context, String phone) {
		// String.split drops trailing empty parts, so "a/b/" gives two entries and a string
		// without "/" gives one.
		final String[] phones = phone.split("/");
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < phones.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			// The row text gets a "呼叫:" prefix for display only, while the raw numbers stay in
			// phones.
			map.put("phoneInfo", "呼叫:" + phones[i]);
			data.add(map);
		}
		final Dialog dialog;
		dialog = new Dialog(context,
				R.style.selectorDialog);
		dialog.setContentView(R.layout.custom_dialog2);
		ListView list = (ListView) dialog.findViewById(R.id.phone_dialog);
		SimpleAdapter simpleAdapter = new SimpleAdapter(context,
				data, R.layout.custom_dialog_item, new String[] { "phoneInfo" },
				new int[] { R.id.phone_number });
		list.setAdapter(simpleAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog.dismiss();
				// Rows were added in the same order as phones, so the clicked position indexes the
				// matching number directly.
				String phoneNumber = phones[position];
				PhoneUtil.callPhone(context, phoneNumber);
			}

		});
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		// The cancel button is looked up after setContentView, because findViewById needs the
		// dialog's layout to be set.
		Button btnCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
