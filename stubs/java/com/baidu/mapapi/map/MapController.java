// Stand-in for the Baidu map SDK's map controller (com.baidu.mapapi.map.MapController), which is
// not served to this build: sets the MapView's centre and zoom level (3..19) and whether taps on
// the map are handled. animateTo moves at once: there is no animation.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private static final float MIN_ZOOM = 3;
	private static final float MAX_ZOOM = 19;

	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;
	boolean clickEnabled;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void enableClick(boolean enable) {
		clickEnabled = enable;
	}

	public void setZoom(float level) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		mapView.refresh();
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.refresh();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
