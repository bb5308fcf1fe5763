/*
 * Callback through which a list reports which group and child item was clicked.
 */
package com.syrotro.omc.airport.android.util;

public interface ListItemClickHelp {
	void onClickCallback(int groupPosition,int childPosition);
}
