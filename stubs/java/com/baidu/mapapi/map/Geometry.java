// Stand-in for the Baidu map SDK's geometry (com.baidu.mapapi.map.Geometry), which is not served to
// this build: the points of a polyline.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Geometry {

	private GeoPoint[] polyLine;

	public void setPolyLine(GeoPoint[] points) {
		this.polyLine = points;
	}
}
