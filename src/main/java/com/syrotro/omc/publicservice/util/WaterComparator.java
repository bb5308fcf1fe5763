/*
 * Orders WaterDetails by the date at the start of each entry's getSfzq text, earlier dates first,
 * so a list sorted with it runs from oldest to newest. The Activity is used only to read the
 * separator string resource.
 */
package com.syrotro.omc.publicservice.util;

import android.app.Activity;

import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.publicservice.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class WaterComparator implements Comparator<Object> {
	Activity activity;
	public WaterComparator(Activity activityNew) {
		this.activity = activityNew;
	}
	@Override
	public int compare(Object preWater, Object nextWater) {
		WaterDetails preWd = (WaterDetails)preWater;
		WaterDetails nextWd = (WaterDetails)nextWater;
		// split treats the resource string as a regular expression, and only the part before the
		// first match is parsed.
		String preWdStr = preWd.getSfzq().split(activity.getString(R.string.publicservice_water_number_spilt_hint))[0];
		String nextWdStr = nextWd.getSfzq().split(activity.getString(R.string.publicservice_water_number_spilt_hint))[0];
		// A new formatter is made on every call, so calls share no formatter state.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		int result = 0;
		try {
			Date preWdDate = sdf.parse(preWdStr);
			Date nextWdDate = sdf.parse(nextWdStr);
			if(preWdDate.after(nextWdDate)){
				result = 1;
			}else if(preWdDate.before(nextWdDate)){
				result = -1;
			}else{
				result = 0;
			}
		} catch (ParseException e) {
			// An unparseable date leaves result at 0, so that pair is treated as a tie.
			e.printStackTrace();
		}
		return result;
	}

}
