// Stand-in for the Baidu map SDK's drawing style (com.baidu.mapapi.map.Symbol), which is not
// served to this build: the colour and width of a line.
package com.baidu.mapapi.map;

public class Symbol {

	private Color lineColor;
	private int lineWidth;

	public void setLineSymbol(Color color, int width) {
		this.lineColor = color;
		this.lineWidth = width;
	}

	/** An RGBA colour, each part 0..255. */
	public class Color {
		public int red;
		public int green;
		public int blue;
		public int alpha;
	}
}
