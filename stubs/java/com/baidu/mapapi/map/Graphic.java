// Stand-in for the Baidu map SDK's graphic (com.baidu.mapapi.map.Graphic), which is not served to
// this build: a geometry with the symbol it is drawn with.
package com.baidu.mapapi.map;

public class Graphic {

	private final Geometry geometry;
	private final Symbol symbol;

	public Graphic(Geometry geometry, Symbol symbol) {
		this.geometry = geometry;
		this.symbol = symbol;
	}
}
