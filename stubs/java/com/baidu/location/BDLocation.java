// Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation), which is not served
// to this build: a position in degrees with its radius of accuracy (metres), direction, address
// and how it was obtained (locType).
package com.baidu.location;

public class BDLocation {

	/** A fix obtained over the network. */
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float derect;
	private final String addrStr;

	/**
	 * A fix can only be built inside this package and never changes afterwards; the SDK's class
	 * has a public constructor and setters.
	 */
	BDLocation(int locType, double latitude, double longitude, float radius, float derect, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.derect = derect;
		this.addrStr = addrStr;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return derect;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
