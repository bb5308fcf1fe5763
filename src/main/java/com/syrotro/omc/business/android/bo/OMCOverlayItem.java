/*
 * Baidu map overlay item that can carry a BusinessInfo. The BusinessInfo constructor uses the
 * business name as the title and places the item from the business's coordinates when both are
 * present.
 */
package com.syrotro.omc.business.android.bo;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syrotro.omc.business.model.BusinessInfo;
import com.syrotro.smartfast.android.util.MapUtil;

public class OMCOverlayItem extends OverlayItem {
	/**
	 * Not set by any constructor; it stays null until setInfo is called.
	 */
	private BusinessInfo info;

	public OMCOverlayItem() {
		// Starts at (0, 0) with empty title and snippet.
		super(new GeoPoint(0, 0), "","");
	}

	public OMCOverlayItem(BusinessInfo bi) {
		// (0, 0) is kept when either coordinate is null; the point is replaced only when both are
		// present.
		super(new GeoPoint(0, 0), bi.getName(), "");
		if (bi.getLatitude() != null && bi.getLongitude() != null) {
			GeoPoint g = new GeoPoint(0, 0);
			// Each coordinate goes through MapUtil.doubleToInt because the GeoPoint setters take
			// integer E6 values.
			g.setLatitudeE6(MapUtil.doubleToInt(bi.getLatitude()));
			g.setLongitudeE6(MapUtil.doubleToInt(bi.getLongitude()));
			this.setGeoPoint(g);
		}
	}

	public OMCOverlayItem(GeoPoint arg0, String arg1, String arg2) {
		super(arg0, arg1, arg2);
	}

	public BusinessInfo getInfo() {
		return info;
	}

	public void setInfo(BusinessInfo info) {
		this.info = info;
	}

}
