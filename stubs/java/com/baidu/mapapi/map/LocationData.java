// Stand-in for the Baidu map SDK's location data (com.baidu.mapapi.map.LocationData), which is not
// served to this build: the position (degrees), accuracy (metres) and direction shown by a
// MyLocationOverlay.
package com.baidu.mapapi.map;

public class LocationData {

	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
