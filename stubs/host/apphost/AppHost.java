/*
 * Stand-in for the phone that hosts the app: Robolectric runs the app from its launcher entry the
 * way a phone does, with the stand-in server of stubs/server answering it. Run as the README's start
 * command: it walks from the launcher to the main screen and its four tabs, prints what each screen
 * shows (activity, title, visible texts) and writes a screenshot of each to target/screens. The
 * static methods are the same steps a person takes (start, follow, wait, read, tap) and serve the
 * tests too.
 */
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.smartfast.android.navigation.GuideActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppHost {

	/**
	 * The start command: launcher, the first-run guide (shown once: its pages are swiped to the
	 * last and its start button tapped), the main screen, then each of its four bottom tabs tapped,
	 * and its sliding left menu opened.
	 */
	@Test
	public void run() throws Exception {
		Activity screen = launch();
		int n = 0;
		Activity main = null;
		while (screen != null) {
			if (screen instanceof AndroidAppActivity) {
				main = screen;
				idle(1500);
			}
			show(screen, ++n);
			printToast();
			if (screen instanceof GuideActivity) {
				ViewPager pages = (ViewPager) screen.findViewById(com.syrotro.smartfast.android.R.id.guide_view_pager);
				pages.setCurrentItem(pages.getAdapter().getCount() - 1);
				idle(200);
				show(screen, ++n);
				tap(screen, "立即体验");
				System.out.println("   guide finished: " + screen.isFinishing());
			}
			screen = follow();
		}
		if (main == null) {
			throw new AssertionError("the main screen did not open");
		}
		View tabs = main.findViewById(com.syrotro.omc.androidapp.R.id.bottomview);
		for (String tab : new String[] { "身边事", "我的声音", "公共服务", "我的生活" }) {
			View button = find(tabs, tab);
			while (!button.isClickable()) {
				button = (View) button.getParent();
			}
			button.performClick();
			idle(1500);
			System.out.println("== tab " + tab);
			show(main, ++n);
			printToast();
		}
		tap(main, "菜单");
		idle(500);
		System.out.println("== left menu");
		show(main, ++n);
	}

	/** Prints the message the app last showed as a toast, once. */
	private static void printToast() {
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			System.out.println("   toast: " + toast);
			ShadowToast.reset();
		}
	}

	/** Starts the stand-in server and the app's launcher activity; returns the activity. */
	public static Activity launch() throws Exception {
		StubServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(launcher);
	}

	/** Builds and shows the activity that the intent names (explicitly or by its filter). */
	public static Activity start(Intent intent) throws Exception {
		ComponentName component = intent.getComponent();
		if (component == null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				throw new IllegalStateException("no activity answers " + intent);
			}
			component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
			intent.setComponent(component);
		}
		Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle(300);
		return activity;
	}

	/** Starts the next activity the app asked for, or returns null when it asked for none. */
	public static Activity follow() throws Exception {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next == null ? null : start(next);
	}

	/** Lets the main thread run what is queued for the given time (server answers arrive so). */
	public static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** Lets the main thread run until the condition holds; fails after 10 seconds. */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the screen did not get there in time");
			}
			sleep(20);
		}
	}

	/** The texts a person sees below the view, in screen order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	/** Taps the first shown view whose text is the given one; fails when there is none. */
	public static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no '" + text + "' on " + activity.getClass().getSimpleName() + ": "
					+ texts(activity.getWindow().getDecorView()));
		}
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle(200);
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Prints what the screen shows and writes its screenshot as target/screens/NN-Name.png. */
	public static void show(Activity activity, int number) throws Exception {
		View root = activity.getWindow().getDecorView();
		String name = String.format("%02d-%s", number, activity.getClass().getSimpleName());
		System.out.println("== screen " + name + "  title: " + activity.getTitle());
		System.out.println("   texts: " + texts(root));
		File dir = new File("target/screens");
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		root.draw(new Canvas(bitmap));
		File png = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: " + png.getPath());
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
