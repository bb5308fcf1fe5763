// Stand-in for the Baidu location SDK's options (com.baidu.location.LocationClientOption), which
// are not served to this build: what a LocationClient is asked for. The client uses the scan span
// (ms between fixes; below 1000 a single fix per start) and the address type ("all" adds the
// address to the fix); the others are kept as given.
package com.baidu.location;

public class LocationClientOption {

	int scanSpan;
	String addrType = "";
	private boolean openGps;
	private String coorType;
	private String serviceName;
	private boolean poiExtraInfo;
	private int priority;
	private int poiNumber;
	private boolean cacheDisabled;

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * Only stored, so fixes always carry the configured degrees unconverted; the SDK converts them
	 * to the requested coordinate system.
	 */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
		this.poiExtraInfo = poiExtraInfo;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPoiNumber(int poiNumber) {
		this.poiNumber = poiNumber;
	}

	public void disableCache(boolean disable) {
		this.cacheDisabled = disable;
	}
}
