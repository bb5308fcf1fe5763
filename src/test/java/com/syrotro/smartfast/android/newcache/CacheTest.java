/*
 * Checks Cache from CacheFactory: a second set on a key replaces the value, and an entry with zero
 * lifetime is expired for get but still returned by getAny.
 */
package com.syrotro.smartfast.android.newcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrotro.smartfast.android.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CacheTest {

	@Test
	public void keepsAValueUntilItExpires() throws Exception {
		Cache cache = (Cache) CacheFactory.getCache();
		cache.set("news", "first", ICache.SCOPE_APP, 60);
		cache.set("news", "second", ICache.SCOPE_APP, 60);
		assertEquals("second", cache.get("news"));

		cache.set("old", "stale", ICache.SCOPE_APP, 0);
		// 5 ms of sleep puts the clock past the zero-second expiry, so get treats the entry as
		// expired.
		Thread.sleep(5);
		assertNull(cache.get("old"));
		assertEquals("stale", cache.getAny("old"));
	}
}
