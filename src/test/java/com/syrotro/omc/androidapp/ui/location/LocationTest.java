/*
 * Starts LocationActivity by class name and checks what it broadcasts: the address of a position,
 * or, after ten seconds without one, the timeout toast and the screen closing. listen first starts
 * the application's shared location client, then registers a receiver for FOUND and returns the
 * list that receiver fills. The timeout test removes location_latitude from FrameConfig's static
 * dyamicValue map by reflection and restores it in a finally block.
 */
package com.syrotro.omc.androidapp.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.syrotro.omc.androidapp.AppApplication;
import com.syrotro.smartfast.android.FrameConfig;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;

/** The current place: LocationActivity starts the location device and hands its address on. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	/**
	 * The action LocationActivity broadcasts, with the address in its address extra.
	 */
	private static final String FOUND = "LocationActivity_get_address_suess";

	@Test
	public void handsOnTheAddressOfTheFix() throws Exception {
		List<String> addresses = listen();
		Activity place = AppHost.start(intent());
		AppHost.idleUntil(place::isFinishing);
		// Only the first address broadcast is checked.
		assertEquals("广东省珠海市香洲区凤凰北路", addresses.get(0));
	}

	/** Every time (also after an earlier fix), ten seconds without a fix close the screen with the timeout message. */
	@Test
	public void givesUpAfterTenSecondsWithoutAFix() throws Exception {
		listen();
		Activity found = AppHost.start(intent());
		AppHost.idleUntil(found::isFinishing);

		@SuppressWarnings("unchecked")
		Map<String, String> settings = (Map<String, String>) field("dyamicValue").get(null);
		// Without location_latitude no position arrives, so the timeout path runs. The removed
		// value goes back even if an assert fails.
		String latitude = settings.remove("location_latitude");
		try {
			Activity place = AppHost.start(intent());
			// The screen is still open at five seconds and closed at eleven, so the limit falls
			// between the two.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertTrue(!place.isFinishing());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
			assertTrue(place.isFinishing());
			assertEquals("定位超时，请稍候重试", ShadowToast.getTextOfLatestToast());
		} finally {
			settings.put("location_latitude", latitude);
		}
	}

	/** What FeedbackDetailAddActivity starts to fill in the place. */
	private static Intent intent() {
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), LocationActivity.class.getName());
		return intent;
	}

	/**
	 * Listens for the address. Robolectric still delivers a broadcast queued before
	 * unregisterReceiver (a phone drops it), so the shared client is started first, as the app's
	 * earlier screens leave it: LocationActivity's start then adds no second fix to the one its
	 * request asks for.
	 */
	private static List<String> listen() {
		((AppApplication) RuntimeEnvironment.getApplication()).mLocationClient.start();
		// Idles so the client's start settles before the receiver is registered.
		AppHost.idle(100);
		final List<String> addresses = new ArrayList<String>();
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				addresses.add(intent.getStringExtra("address"));
			}
		}, new IntentFilter(FOUND));
		return addresses;
	}

	private static Field field(String name) throws Exception {
		Field field = FrameConfig.class.getDeclaredField(name);
		// setAccessible opens the private field; the caller reads it with get(null) because it is
		// static.
		field.setAccessible(true);
		return field;
	}
}
