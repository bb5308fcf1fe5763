package com.syrotro.smartfast.android.jpush;

import android.content.Context;
import android.os.Handler;

import com.syrotro.smartfast.android.asynchronous.AsynCallImpl;
import com.syrotro.smartfast.android.asynchronous.IAsynCallTask;
import com.syrotro.smartfast.android.logging.ILogger;
import com.syrotro.smartfast.android.logging.LoggerFactory;
import com.syrotro.smartfast.android.util.UUIDFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步消息处理类
 */
public class MsgHandler {

	/**
	 * The poll delay in milliseconds is 5 * 60 * 1000 = 300000, which is five minutes; because the
	 * field is static, setIntervalTime changes it for the next schedule.
	 */
	private static long INTERVALTIME = 5 * 60 * 1000;

	static MsgHandler mMsgHandler;

	Context mContext;

	IMsgNotifyEvent mPushMsgNotifyEvent;

	/**
	 * new Handler() binds to the Looper of the thread that creates the singleton, so the first
	 * getInstance call must run on a Looper thread.
	 */
	Handler mHandler = new Handler();

	ILogger log = LoggerFactory.getLog("MsgHandler");

	HandleTask mTask = new HandleTask();

	List<MsgPollInfo> runList;

	private MsgHandler() {

	}

	public static MsgHandler getInstance() {
		if (null == mMsgHandler) {
			mMsgHandler = new MsgHandler();
		}

		return mMsgHandler;
	}

	/**
	 * 初始化上下文
	 */
	public void initContext(Context context) {
		mContext = context;
	}

	/**
	 * 注册通知类
	 */
	public void registerMsgPushHandlerEvent(IMsgNotifyEvent event) {
		mPushMsgNotifyEvent = event;
	}

	/**
	 * 返回通知类
	 */
	public IMsgNotifyEvent handerMsgPush() {
		return mPushMsgNotifyEvent;
	}

	/**
	 * 注册查询事件
	 * @return 任务ID
	 */
	public String registerMsgPollTask(IMsgNotifyEvent msgNotifyEvent) {
		String uuid = UUIDFactory.createUUID();
		MsgPollInfo info = new MsgPollInfo();
		info.setInfoId(uuid);
		info.setMsgNotifyEvent(msgNotifyEvent);
		info.setRun(true);
		if (null == runList) {
			runList = new ArrayList<MsgPollInfo>();
		}
		runList.add(info);
		return uuid;
	}
	
	/**
	 * 启动轮询任务
	 */
	public void startPollTask(String infoId) {
		setPoolTaskStatus(infoId, true);
		toDoServer();
	}

	// "-1" 表示所有任务
	private void setPoolTaskStatus(String infoId, boolean isRund) {
		// With no tasks registered, this changes nothing. An unknown id matches no task, and
		// infoId must be non-null because equals is called on it.
		if (null != runList) {
			for (int i = 0; i < runList.size(); i++) {
				if ("-1".equals(infoId)) {
					runList.get(i).setRun(isRund);
				}else {
					if (infoId.equals(runList.get(i).getInfoId())) {
						runList.get(i).setRun(isRund);
					}
				}
			}
		}
	}
	
	/**
	 * 停止轮询任务
	 */
	public void stopPollTask(String infoId) {
		setPoolTaskStatus(infoId, false);
		toDoServer();
	}
	
	/**
	 * 判断是否有启动轮询的任务
	 */
	private void toDoServer() {
		// 获取要启动或关闭消息的轮询事件
		log.debug("toDoServer");
		if (null != runList) {
			boolean run = false;
			for (int i = 0; i < runList.size(); i++) {
				if (runList.get(i).isRun()) {
					run = true;
					break;
				}
			}
			// Cancelling first leaves at most one pending HandleTask, so repeated start calls
			// restart the full interval instead of stacking posts.
			cancelBasePoll();
			if (run) {
				startServer();
			}
		}
	}

	private void startServer() {
		log.debug("startServer");
		mHandler.postDelayed(mTask, INTERVALTIME);
	}

	public void setIntervalTime(int time) {
		INTERVALTIME = time;
	}

	public void cancelBasePoll() {
		log.debug("cancelBasePoll");
		mHandler.removeCallbacks(mTask);
	}

	private class HandleTask implements Runnable {

		@Override
		public void run() {
			log.debug("HandleTask.run");
			AsynCallImpl.getInstance().loaderAsyn(asynCallTask, null);
		}

		IAsynCallTask asynCallTask = new IAsynCallTask() {

			@Override
			public Object run() {
				log.debug("HandleTask.asynCallTask.run");
				try {
					// The size is read once, so a task registered during this loop is first
					// notified on the next poll.
					if (null != MsgHandler.getInstance().runList) {
						int size = MsgHandler.getInstance().runList.size();
						for (int i = 0; i < size; i++) {
							// Every enabled task is notified with null; a stopped one is skipped.
							if (MsgHandler.getInstance().runList.get(i).isRun()) {
								MsgHandler.getInstance().runList.get(i).getMsgNotifyEvent().onReceive(mContext, null);
							}
						}
					}
				} finally {
					// Reschedules after notifying, also when a task failed (e.g. no network), so
					// polling repeats while any task is enabled and stops once none are.
					toDoServer();
				}
				return null;
			}
		};
	}
}
