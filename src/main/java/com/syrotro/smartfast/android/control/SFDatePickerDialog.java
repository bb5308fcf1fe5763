/*
 * Wraps the platform date dialog so it opens on the current date and passes the picked date on to
 * an IDateSetListener with a null extra argument. The public constructor reads today's Calendar
 * once and hands it to the private one, because the super call must come first.
 */
package com.syrotro.smartfast.android.control;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 日期选择对话框，初始为今天；选定后回调IDateSetListener（月份从0开始，与Calendar一致）。
 */
public class SFDatePickerDialog extends DatePickerDialog {

	public SFDatePickerDialog(Context context, final IDateSetListener listener) {
		this(context, listener, Calendar.getInstance());
	}

	private SFDatePickerDialog(Context context, final IDateSetListener listener, Calendar today) {
		super(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// 没有附带对象，arg为null
				listener.onDateSet(view, year, monthOfYear, dayOfMonth, null);
			}
		}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 日期选定回调
	 */
	public interface IDateSetListener {
		void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth, Object arg);
	}
}
