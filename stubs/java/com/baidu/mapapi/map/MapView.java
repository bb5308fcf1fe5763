// Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView), a map renderer, which
// is not served to this build. A plain view group that draws no map, only the markers of its
// overlays: it holds the overlays, the centre and zoom its controller sets, and lays its child
// views (markers, pop-ups) out at their
// points, projected (Web Mercator, 256 px tiles) around the centre. With clicks enabled, a tap on
// the user's position goes to the MyLocationOverlay; any other tap goes to onTap(point, mapView) of
// each ItemizedOverlay and then, when it is on an item's marker, to its overlay's onTap(index).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	private static final String KEY_LAT = "com.baidu.mapapi.map.MapView.lat";
	private static final String KEY_LON = "com.baidu.mapapi.map.MapView.lon";
	private static final String KEY_ZOOM = "com.baidu.mapapi.map.MapView.zoom";
	/** Touch radius around a position without marker, in dp. */
	private static final int TOUCH_RADIUS_DP = 24;

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean builtInZoomControls;
	private boolean paused;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setBuiltInZoomControls(boolean on) {
		// Only stored: no zoom buttons appear here, unlike the Baidu SDK, where this shows the
		// map's built-in zoom controls.
		builtInZoomControls = on;
	}

	/** Lays the child views out again for the overlays' and controller's current state. */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
		refresh();
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_LAT, controller.center.getLatitudeE6());
		outState.putInt(KEY_LON, controller.center.getLongitudeE6());
		outState.putFloat(KEY_ZOOM, controller.zoom);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState.containsKey(KEY_LAT)) {
			controller.center = new GeoPoint(savedInstanceState.getInt(KEY_LAT), savedInstanceState.getInt(KEY_LON));
			controller.setZoom(savedInstanceState.getFloat(KEY_ZOOM));
		}
	}

	/** World pixel position of a point at the current zoom. */
	private double[] world(GeoPoint p) {
		double size = 256 * Math.pow(2, controller.zoom);
		double lat = Math.max(-85.05112878, Math.min(85.05112878, p.getLatitudeE6() / 1E6));
		double x = (p.getLongitudeE6() / 1E6 + 180) / 360 * size;
		double sin = Math.sin(Math.toRadians(lat));
		double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
		return new double[] { x, y };
	}

	/** Screen pixel position of a point in this view. */
	private Point toPixels(GeoPoint p) {
		double[] w = world(p);
		double[] c = world(controller.center);
		return new Point((int) Math.round(w[0] - c[0] + getWidth() / 2.0),
				(int) Math.round(w[1] - c[1] + getHeight() / 2.0));
	}

	/** The point shown at a screen pixel of this view. */
	private GeoPoint fromPixels(float px, float py) {
		double size = 256 * Math.pow(2, controller.zoom);
		double[] c = world(controller.center);
		double x = c[0] + px - getWidth() / 2.0;
		double y = c[1] + py - getHeight() / 2.0;
		double lon = x / size * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
		return new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int left = 0;
			int top = 0;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				Point p = lp.point != null ? toPixels(lp.point) : new Point(0, 0);
				left = p.x + lp.x;
				top = p.y + lp.y;
				int horizontal = lp.align & Gravity.HORIZONTAL_GRAVITY_MASK;
				if (horizontal == Gravity.CENTER_HORIZONTAL) {
					left -= w / 2;
				} else if (horizontal == Gravity.RIGHT) {
					left -= w;
				}
				int vertical = lp.align & Gravity.VERTICAL_GRAVITY_MASK;
				if (vertical == Gravity.CENTER_VERTICAL) {
					top -= h / 2;
				} else if (vertical == Gravity.BOTTOM) {
					top -= h;
				}
			}
			child.layout(left, top, left + w, top + h);
		}
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			if (overlay instanceof ItemizedOverlay) {
				ItemizedOverlay itemized = (ItemizedOverlay) overlay;
				for (Object item : itemized.items()) {
					drawMarker(canvas, ((OverlayItem) item).getPoint(), itemized.markerOf((OverlayItem) item));
				}
			} else if (overlay instanceof MyLocationOverlay) {
				drawMarker(canvas, ((MyLocationOverlay) overlay).point(), ((MyLocationOverlay) overlay).marker());
			}
		}
		super.dispatchDraw(canvas);
	}

	/** Draws the marker standing bottom-centred on the point. */
	private void drawMarker(Canvas canvas, GeoPoint point, Drawable marker) {
		if (point == null || marker == null) {
			return;
		}
		Point p = toPixels(point);
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		marker.setBounds(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
		marker.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!controller.clickEnabled || paused) {
			return super.onTouchEvent(event);
		}
		// Only a finger lift is acted on, as a tap at its pixel, so dragging or pinching neither
		// pans nor zooms the map here, unlike the SDK's map view, which follows those gestures.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			dispatchMapTap(event.getX(), event.getY());
		}
		return true;
	}

	/** Hands a tap at a pixel of this view to the overlays, topmost first. */
	private void dispatchMapTap(float x, float y) {
		int radius = (int) (TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density);
		List<Overlay> layers = new ArrayList<Overlay>(overlays);
		ItemizedOverlay<?> hitOverlay = null;
		int hitIndex = -1;
		for (int i = layers.size() - 1; i >= 0 && hitOverlay == null; i--) {
			Overlay overlay = layers.get(i);
			if (overlay instanceof ItemizedOverlay) {
				ItemizedOverlay<?> itemized = (ItemizedOverlay<?>) overlay;
				int index = hitItem(itemized, x, y, radius);
				if (index >= 0) {
					hitOverlay = itemized;
					hitIndex = index;
				}
			} else if (overlay instanceof MyLocationOverlay) {
				MyLocationOverlay mine = (MyLocationOverlay) overlay;
				GeoPoint p = mine.point();
				if (p != null && hit(toPixels(p), mine.marker(), x, y, radius)) {
					mine.dispatchTap();
					return;
				}
			}
		}
		GeoPoint tapped = fromPixels(x, y);
		for (Overlay overlay : layers) {
			if (overlay instanceof ItemizedOverlay) {
				((ItemizedOverlay<?>) overlay).onTap(tapped, this);
			}
		}
		if (hitOverlay != null) {
			hitOverlay.onTap(hitIndex);
		}
	}

	/** Index of the topmost item whose marker is under the pixel, or -1. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private int hitItem(ItemizedOverlay itemized, float x, float y, int radius) {
		List<OverlayItem> items = itemized.items();
		for (int j = items.size() - 1; j >= 0; j--) {
			OverlayItem item = items.get(j);
			if (item.getPoint() != null && hit(toPixels(item.getPoint()), itemized.markerOf(item), x, y, radius)) {
				return j;
			}
		}
		return -1;
	}

	/** Whether the pixel is on a marker standing bottom-centred on p (or near p, without marker). */
	private static boolean hit(Point p, Drawable marker, float x, float y, int radius) {
		if (marker == null) {
			return Math.abs(x - p.x) <= radius && Math.abs(y - p.y) <= radius;
		}
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		return x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y;
	}

	/** Places a child view at a point, offset by x/y pixels and aligned by Gravity flags. */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		GeoPoint point;
		int x;
		int y;
		int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			this(width, height, point, 0, 0, align);
		}

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int align) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.align = align;
		}
	}
}
