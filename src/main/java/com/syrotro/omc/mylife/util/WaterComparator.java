/*
 * Orders WaterDetails by the date at the start of each item's getSfzq() text, earliest first,
 * using the Activity only to read the separator string from resources.
 */
package com.syrotro.omc.mylife.util;

import android.app.Activity;

import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.mylife.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class WaterComparator implements Comparator{
	Activity activity;
	public WaterComparator(Activity activityNew){
		this.activity = activityNew;
	}
	
	@Override
	public int compare(Object object1, Object object2) {
		WaterDetails wd1 = (WaterDetails)object1;
		WaterDetails wd2 = (WaterDetails)object2;
		
		// String.split treats the resource text as a regular expression, and index 0 keeps the
		// text before the first match.
		String wdStr1 = wd1.getSfzq().split(activity.getString(R.string.publicservice_water_number_spilt_hint))[0];
		String wdStr2 = wd2.getSfzq().split(activity.getString(R.string.publicservice_water_number_spilt_hint))[0];
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		int flag = 0;
		try {
			Date wd1Date =df.parse(wdStr1);
			Date wd2Date = df.parse(wdStr2);
			if(wd1Date.after(wd2Date)){
				flag = 1;
			}else if(wd1Date.before(wd2Date)){
				flag = -1;
			}
		} catch (ParseException e) {
			// On a parse failure flag stays 0, so the two items count as equal.
			e.printStackTrace();
		}
		
		return flag;
	}

}
