// Stand-in for the Baidu map SDK's marker layer (com.baidu.mapapi.map.ItemizedOverlay), which is
// not served to this build: holds its items in order. A tap the MapView finds on an item's marker
// goes to onTap(index), any other tap on the map to onTap(point, mapView).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final MapView mapView;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	List<Item> items() {
		return items;
	}

	Drawable markerOf(Item item) {
		return item.marker() != null ? item.marker() : defaultMarker;
	}
}
