// Stand-in for JPush's Android client API (cn.jpush.android.api.JPushInterface), the push service,
// which is not served to this build. It keeps what the app tells it (alias, tags, debug mode,
// started/stopped) and makes no push connection. Like the real service it hands the app its
// broadcasts: the registration (with the device id) when init starts it, and each custom message
// that the push server (deliverMessage, called where a push server would send) addresses to this
// device's alias while push is started. The ACTION_ / EXTRA_ names are those that the manifest's
// JPushReceiver filter lists.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;

public final class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

	private static final String PREFS = "jpush_stand_in";

	private static boolean debugMode;
	private static boolean initialized;
	private static boolean stopped;
	private static String alias;
	private static Set<String> tags;

	private JPushInterface() {
	}

	/**
	 * The flag is only stored; the SDK's debug mode turns on its logging.
	 */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		initialized = true;
		stopped = false;
		Intent registration = toApp(context, ACTION_REGISTRATION_ID);
		registration.putExtra(EXTRA_REGISTRATION_ID, getUdid(context));
		send(context, registration);
	}

	/**
	 * What the push server does: sends a custom message (its extras text) to the device whose
	 * alias is given. The app's JPushReceiver gets it only while push is started on this device
	 * (init or resumePush, and no stopPush since) with that alias; returns whether it was handed on.
	 */
	public static boolean deliverMessage(Context context, String toAlias, String extras) {
		if (!initialized || stopped || toAlias == null || !toAlias.equals(alias)) {
			return false;
		}
		Intent message = toApp(context, ACTION_MESSAGE_RECEIVED);
		message.putExtra(EXTRA_EXTRA, extras);
		send(context, message);
		return true;
	}

	/** A broadcast of the service to the app's receiver: the action, the app's package as category. */
	private static Intent toApp(Context context, String action) {
		Intent intent = new Intent(action);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		return intent;
	}

	private static void send(Context context, Intent intent) {
		context.sendBroadcast(intent, context.getPackageName() + ".permission.JPUSH_MESSAGE");
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	/**
	 * The callback is ignored and never called here, unlike the SDK, which reports the alias
	 * result to it.
	 */
	public static void setAlias(Context context, String newAlias, Object callback) {
		alias = newAlias;
	}

	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags) {
		alias = newAlias;
		tags = newTags;
	}

	/**
	 * The device id: made once per installation and kept in the app's preferences.
	 */
	public static String getUdid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String udid = prefs.getString("udid", null);
		if (udid == null) {
			udid = UUID.randomUUID().toString();
			prefs.edit().putString("udid", udid).commit();
		}
		return udid;
	}
}
