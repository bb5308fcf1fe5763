/*
 * Declares three Area list fetches, each ending with the Handler and int tail used for result
 * messages.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.Area;

import java.util.List;

public interface IAreaBC {

	List<Area> getCommunityList(Handler handler, int handlerWhat);
	
	List<Area> getAreaList(Handler handler, int handlerWhat);
	
	List<Area> getCommunityListUse(Handler handler, int handlerWhat);
}
