// Stand-in for the Baidu map SDK's graphics layer (com.baidu.mapapi.map.GraphicsOverlay), which is
// not served to this build: holds the graphics (lines) set on it.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay extends Overlay {

	private final MapView mapView;
	private final List<Graphic> graphics = new ArrayList<Graphic>();

	public GraphicsOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(Graphic graphic) {
		graphics.add(graphic);
	}
}
