/*
 * Immutable colour for a bus line on the map, set once through the constructor. Nothing checks the
 * range, so values outside 0 to 255 are kept as given.
 */
package com.syrotro.omc.airport.android.model;

/**
 * 地图上公交线路的颜色，各分量0~255。
 */
public class LineColor {

	private int red;
	private int green;
	private int blue;
	private int alpha;

	public LineColor(int red, int green, int blue, int alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	public int getAlpha() {
		return alpha;
	}
}
