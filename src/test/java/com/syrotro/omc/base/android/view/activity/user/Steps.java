/*
 * Helpers shared by the account tests: typing, tapping dialog buttons, reading toasts, taking the
 * intents the app asked for, and registering users. The stub server prints its SMS to standard
 * output, so watchSms copies all process output into the static buffer printed, and smsCode
 * searches that buffer. newUser depends on both: it starts capture, then makes the same BC calls
 * as the registration screens, in their order. The buffer lives for the whole test process and is
 * never cleared.
 */
package com.syrotro.omc.base.android.view.activity.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.util.MD5Util;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;

/** What a person does on the account screens: type, tap, read the toast, read the SMS the server printed. */
public final class Steps {
	/** Everything the process printed since the first call, where the stand-in server prints its SMS. */
	private static ByteArrayOutputStream printed;

	private Steps() {
	}

	/** Starts keeping the process output (call before the server sends a code). */
	public static synchronized void watchSms() {
		// Only the first call replaces System.out; later calls keep the same buffer, so codes
		// printed in earlier tests stay readable.
		if (printed == null) {
			printed = new ByteArrayOutputStream();
			final PrintStream out = System.out;
			// Every byte goes to the original output and to the buffer. The buffer write locks
			// Steps.class, the same lock smsCode holds, so a search never reads the buffer in the
			// middle of a write.
			System.setOut(new PrintStream(new OutputStream() {
				@Override
				public void write(int b) {
					out.write(b);
					synchronized (Steps.class) {
						printed.write(b);
					}
				}
			}, true));
		}
	}

	/** The code of the last SMS the server printed for the phone. */
	public static synchronized String smsCode(String phone) {
		// Matches the SMS marker, this phone number, a full-width colon and then the six digits
		// after "验证码".
		Matcher m = Pattern.compile("\\[短信\\] 发往 " + phone + "：.*验证码 (\\d{6})")
				.matcher(new String(printed.toByteArray(), StandardCharsets.UTF_8));
		String code = null;
		// Keeps the last match; if a phone was sent two codes, the second one is returned.
		while (m.find()) {
			code = m.group(1);
		}
		// Fails the test with the phone number in the message if no code was printed for it.
		assertNotNull("no SMS for " + phone, code);
		return code;
	}

	/**
	 * A user registered and logged in on this device (saved with its password), through the BC
	 * calls the registration screens make: the phone's code, its check, the finish.
	 */
	public static User newUser(String phone, String password, String name) {
		// Capture must be on before checkUserRegeist, which is the call that makes the server send
		// the code.
		watchSms();
		UserBC bc = new UserBC();
		// The same order as the screens: ask for a code, check the printed code, then save the
		// finished registration.
		bc.checkUserRegeist(phone, "", null, 0);
		bc.checkPhoneVerification(smsCode(phone), null, 0);
		User user = new User();
		user.setLoginName(phone);
		user.setLoginPswd(MD5Util.MD5(password));
		user.setUserName(name);
		// Always female with area 7003; the profile tests expect exactly these values.
		user.setSex(User.USER_FEMALE);
		user.setAreaId(7003);
		VerificationDTO dto = bc.saveUserRegeistFinish(user, null, 0);
		// The registered user comes back as the DTO's object and not as the input user.
		return (User) dto.getObj();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps the button of the shown dialog (the app's own dialog layout or an AlertDialog). */
	public static void dialogButton(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		// Searches the dialog's whole view tree, so it works for the app's own dialog layouts as
		// well as for AlertDialog buttons.
		View button = find(dialog.getWindow().getDecorView(), text);
		assertNotNull("no '" + text + "' on the dialog: " + AppHost.texts(dialog.getWindow().getDecorView()), button);
		button.performClick();
		// Idles so the work started by the click runs before the test continues.
		AppHost.idle(200);
	}

	private static View find(View view, String text) {
		// Only a Button whose text is exactly equal to the given text matches. The search is
		// depth-first in child order, and the first match wins.
		if (view instanceof Button && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The next activity the app asked for (not started), or null. */
	public static Intent next() {
		// Each call removes the intent it returns, so two calls give two different starts, or null
		// once none are left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits until the app asks for activities; the class names of all it asked for. */
	public static java.util.List<String> awaitStarted() {
		java.util.List<String> names = new java.util.ArrayList<String>();
		// Waits only for the first start, then takes the rest without waiting. An intent with no
		// component is recorded by its action.
		for (Intent it = awaitNext(); it != null; it = next()) {
			names.add(it.getComponent() == null ? it.getAction() : it.getComponent().getClassName());
		}
		return names;
	}

	/** Waits until the app asks for an activity and returns its intent. */
	public static Intent awaitNext() {
		final Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it consumed while polling, since
		// the poll already removed it from the queue.
		AppHost.idleUntil(() -> (next[0] = next()) != null);
		return next[0];
	}
}
