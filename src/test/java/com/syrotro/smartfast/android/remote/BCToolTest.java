/*
 * Calls SystemUpgradeBC through BCTool's proxy and checks that each answer comes as a message to
 * the handler and with the what given in that call. When StubServer answers, the result map holds
 * requestStatusCode and resultValue. With no active network, the status code maps to the
 * no-network hint. A second test makes two calls without waiting and checks each handler gets only
 * its own answer.
 */
package com.syrotro.smartfast.android.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syrotro.omc.base.android.bc.ISystemUpgradeBC;
import com.syrotro.omc.base.android.bc.SystemUpgradeBC;
import com.syrotro.omc.base.model.SystemUpgrade;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BCToolTest {

	@Test
	public void eachCallAnswersItsOwnHandlerWithOrWithoutANetwork() throws Exception {
		StubServer.start();
		final List<Message> answers = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain copies the message, because the looper recycles the original
				// after handleMessage returns.
				answers.add(Message.obtain(msg));
			}
		};
		ISystemUpgradeBC bc = (ISystemUpgradeBC) new BCTool().newProxyInstance(new SystemUpgradeBC());

		bc.getSystemUpgradeByType("androidNew", handler, 11);
		AppHost.idleUntil(() -> answers.size() == 1);
		Map<?, ?> online = (Map<?, ?>) answers.get(0).obj;
		// what is 11 because 11 was passed in the call.
		assertEquals(11, answers.get(0).what);
		assertEquals(0, online.get("requestStatusCode"));
		assertEquals("1.0.0", ((SystemUpgrade) online.get("resultValue")).getDataVersion());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the same call answers with an error status instead of a result.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Handler other = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answers.add(Message.obtain(msg));
			}
		};
		bc.getSystemUpgradeByType("androidNew", other, 12);
		AppHost.idleUntil(() -> answers.size() == 2);
		assertEquals(12, answers.get(1).what);
		// The answer goes to this call's handler, not the first one, so the proxy keeps no handler
		// between calls.
		assertEquals(other, answers.get(1).getTarget());
		assertEquals("未连接到网络，请检查网络设置",
				ClientExceptionUtil.getExceptionHintMsg((Integer) ((Map<?, ?>) answers.get(1).obj).get("requestStatusCode")));
	}

	/** Two calls at once (no wait between them): each handler gets its own call's answer. */
	@Test
	public void twoCallsAtOnceAnswerTheirOwnHandlers() throws Exception {
		StubServer.start();
		final List<Message> first = new ArrayList<Message>();
		final List<Message> second = new ArrayList<Message>();
		ISystemUpgradeBC bc = (ISystemUpgradeBC) new BCTool().newProxyInstance(new SystemUpgradeBC());
		bc.getSystemUpgradeByType("androidNew", new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				first.add(Message.obtain(msg));
			}
		}, 21);
		bc.getSystemUpgradeByType("androidNew", new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				second.add(Message.obtain(msg));
			}
		}, 22);
		// Both calls are in flight at once; once two answers in all arrive, each list must hold
		// exactly one, with its own what of 21 or 22.
		AppHost.idleUntil(() -> first.size() + second.size() == 2);
		assertEquals(1, first.size());
		assertEquals(21, first.get(0).what);
		assertEquals(1, second.size());
		assertEquals(22, second.get(0).what);
	}
}
