// Stand-in for the Baidu map SDK's pop-up click listener (com.baidu.mapapi.map.PopupClickListener),
// which is not served to this build.
package com.baidu.mapapi.map;

public interface PopupClickListener {

	void onClickedPopup(int index);
}
