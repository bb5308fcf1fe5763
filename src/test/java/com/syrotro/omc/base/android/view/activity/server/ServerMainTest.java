/*
 * Builds ServerMain inside a plain host activity, taps its social security entry, and checks that
 * DetailMain opens with the expected title and that its back button finishes it.
 */
package com.syrotro.omc.base.android.view.activity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.syrotro.omc.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

/** The services view (a tab body, as HomeView builds its tabs) opens the social security detail. */
@RunWith(RobolectricTestRunner.class)
public class ServerMainTest {

	@Test
	public void opensTheSocialSecurityDetail() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ServerMain services = new ServerMain(host, new Bundle());
		// initView is called by hand after the view is set as content, and the tap below needs the
		// views it builds.
		host.setContentView(services);
		services.initView();
		AppHost.tap(host, "社保查询");
		Activity detail = AppHost.follow();
		assertTrue(detail instanceof DetailMain);
		assertEquals("社保详情", ((TextView) detail.findViewById(R.id.titletext)).getText().toString());
		AppHost.tap(detail, "返回");
		assertTrue(detail.isFinishing());
	}
}
