/*
 * Checks that FrameConfig reads the app's raw config into static fields and dynamic values, and
 * that it refuses a small in-memory document with a RuntimeException.
 */
package com.syrotro.smartfast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrotro.omc.androidapp.R;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FrameConfigTest {

	@Test
	public void readsTheAppsRawConfig() {
		FrameConfig.initSystemConfig(RuntimeEnvironment.getApplication(), R.raw.config);
		assertEquals("http://127.0.0.1:18765/omc/", FrameConfig.server);
		assertEquals(10000, FrameConfig.netReadTimeOut);
		assertEquals("http://127.0.0.1:18765/zhuhaiair/", FrameConfig.getDynamicValue("zhuhaiair"));
		// server is read into its static field, yet getDynamicValue returns null for it, so the
		// two lookups are kept apart.
		assertNull(FrameConfig.getDynamicValue("server"));
	}

	@Test(expected = RuntimeException.class)
	public void refusesAConfigWithoutSystemElement() {
		// The test passes only if this stream overload throws a RuntimeException for the document.
		FrameConfig.initSystemConfig(new ByteArrayInputStream("<system><server>x</server></system>".getBytes()));
	}
}
