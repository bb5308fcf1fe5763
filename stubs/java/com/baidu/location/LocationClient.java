// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), a location
// device, which is not served to this build. There is no positioning service on this machine: the
// position is a setting of it, the keys location_latitude, location_longitude (degrees),
// location_radius (metres) and location_address of res/raw/config.xml, read through FrameConfig.
// Once started, the client reports a network fix of that position to its listeners on the main
// thread, again every scan span (when it is 1000 ms or more) and on each requestLocation, until
// stopped. Without a usable position setting the fix says that no position could be found.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syrotro.smartfast.android.FrameConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

	/** Fix type of the real SDK when no position could be determined. */
	private static final int TYPE_CRITERIA_EXCEPTION = 62;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			report();
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	private final Runnable request = new Runnable() {
		@Override
		public void run() {
			report();
		}
	};

	/**
	 * The context is ignored here; the SDK's client uses it to reach its location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(scan);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
		handler.removeCallbacks(request);
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (started) {
			handler.post(request);
		}
	}

	private void report() {
		if (!started) {
			return;
		}
		BDLocation fix = locate();
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(fix);
		}
	}

	/** The fix for this machine's position setting. */
	private BDLocation locate() {
		String latitude = FrameConfig.getDynamicValue("location_latitude");
		String longitude = FrameConfig.getDynamicValue("location_longitude");
		String radius = FrameConfig.getDynamicValue("location_radius");
		if (latitude != null && longitude != null) {
			try {
				String address = "all".equals(option.addrType) ? FrameConfig.getDynamicValue("location_address") : null;
				return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(latitude),
						Double.parseDouble(longitude), radius == null ? 0f : Float.parseFloat(radius), 0f, address);
			} catch (NumberFormatException e) {
				// falls through: no usable position
			}
		}
		return new BDLocation(TYPE_CRITERIA_EXCEPTION, 0, 0, 0f, 0f, null);
	}
}
