// Stand-in for the Baidu map SDK's "my location" layer (com.baidu.mapapi.map.MyLocationOverlay),
// which is not served to this build: holds the user's position, its marker and whether the compass
// is shown. A tap on the position is handed to dispatchTap.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {

	private final MapView mapView;
	private Drawable marker;
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		// Only sets a flag: no compass is drawn here, unlike the SDK, which shows one on the map.
		compass = true;
	}

	/** Called when the user taps the location; true when handled. */
	protected boolean dispatchTap() {
		return false;
	}

	/** The shown position, or null before any data is set. */
	GeoPoint point() {
		return data == null ? null
				: new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6));
	}

	Drawable marker() {
		return marker;
	}
}
