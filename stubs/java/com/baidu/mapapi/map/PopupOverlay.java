// Stand-in for the Baidu map SDK's pop-up layer (com.baidu.mapapi.map.PopupOverlay), which is not
// served to this build. showPopup puts the view on the MapView, its bottom centre the given number
// of pixels above the point, so the view's own click listeners work; hidePop takes it off again.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

	private final MapView mapView;
	private final PopupClickListener listener;
	private View shown;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		hidePop();
		shown = view;
		mapView.addView(view, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, point, 0, -yOffset,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void hidePop() {
		if (shown != null) {
			mapView.removeView(shown);
			shown = null;
		}
	}
}
