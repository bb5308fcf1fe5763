package com.syrotro.smartfast.android.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

/** The rules of MsgHandler's poll: when ticks come, what starts and stops them. */
@RunWith(RobolectricTestRunner.class)
public class MsgHandlerTest {

	private final AtomicInteger ticks = new AtomicInteger();
	private boolean failing;

	private final IMsgNotifyEvent task = new IMsgNotifyEvent() {
		@Override
		public void onReceive(Context context, Object msg) {
			ticks.incrementAndGet();
			if (failing) {
				throw new IllegalStateException("网络异常");
			}
		}
	};

	/**
	 * A started task ticks once per interval (five minutes), the first a whole interval after the
	 * start; starting it again does not add ticks; stopping it (or all, "-1") ends them.
	 */
	@Test
	public void ticksEveryIntervalFromStartToStop() {
		String id = MsgHandler.getInstance().registerMsgPollTask(task);
		MsgHandler.getInstance().startPollTask(id);
		MsgHandler.getInstance().startPollTask(id);
		after(Duration.ofMinutes(4));
		assertEquals(0, ticks.get());
		after(Duration.ofMinutes(1));
		assertEquals(1, ticks.get());
		after(Duration.ofMinutes(10));
		assertEquals(3, ticks.get());

		MsgHandler.getInstance().stopPollTask(id);
		after(Duration.ofMinutes(10));
		assertEquals(3, ticks.get());

		MsgHandler.getInstance().startPollTask("-1");
		after(Duration.ofMinutes(5));
		assertEquals(4, ticks.get());
		MsgHandler.getInstance().stopPollTask("-1");
		after(Duration.ofMinutes(10));
		assertEquals(4, ticks.get());
	}

	/** A tick whose task fails (the server out of reach) does not end the poll. */
	@Test
	public void aFailedTickKeepsThePollGoing() {
		String id = MsgHandler.getInstance().registerMsgPollTask(task);
		MsgHandler.getInstance().startPollTask(id);
		failing = true;
		after(Duration.ofMinutes(5));
		assertEquals(1, ticks.get());
		failing = false;
		after(Duration.ofMinutes(5));
		assertEquals(2, ticks.get());
		MsgHandler.getInstance().stopPollTask("-1");
	}

	/**
	 * Lets the time pass on the main thread and the ticks it started run out: a tick is over once it
	 * has posted the next one, or when no task polls any more.
	 */
	private static void after(Duration time) {
		MsgHandler poll = MsgHandler.getInstance();
		for (long m = 0; m < time.toMinutes(); m++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
			AppHost.idleUntil(() -> poll.mHandler.hasCallbacks(poll.mTask)
					|| poll.runList.stream().noneMatch(MsgPollInfo::isRun));
		}
	}
}
