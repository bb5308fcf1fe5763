/*
 * Exercises four framework controls under Robolectric with native graphics: DialogMenu opened from
 * the main screen, a hand-built CustomArcMenu, UserIdentificate's real-name dialog, and
 * ImageViewDialog loading a picture from StubServer. Each test builds its host and clicks views
 * found by id or by label. It then runs the main looper so that animations, network answers and
 * dismissals finish before it asserts. identificate opens and fills the real-name dialog, and tap
 * finds a button by its text through find and clicks it.
 */
package com.syrotro.smartfast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.smartfast.android.arcmenu.CustomArcMenu;
import com.syrotro.smartfast.android.arcmenu.CustomArcMenuAnimation;
import com.syrotro.smartfast.android.arcmenu.DialogMenu;
import com.syrotro.smartfast.android.control.ImageViewDialog;
import com.syrotro.smartfast.android.user.identificate.IUserIdentificate;
import com.syrotro.smartfast.android.user.identificate.UserIdentificate;
import com.syrotro.zhcitizen.android.ui.LifeCircleMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

import apphost.AppHost;
import stubserver.StubServer;

/** The framework's menus and dialogs: the rectangle and arc menus, real-name check, picture viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkControlsTest {

	@Before
	public void server() throws Exception {
		// Started before each test so that calls the controls make to the configured addresses get
		// an answer.
		StubServer.start();
	}

	/** The main screen's menu button opens DialogMenu's grid; an entry opens its screen and closes it. */
	@Test
	public void theRectangleMenuOfTheMainScreen() throws Exception {
		Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AndroidAppActivity.class));
		ViewGroup menu = (ViewGroup) main.findViewById(com.syrotro.omc.androidapp.R.id.rectangle_menu);
		// The first child of the rectangle menu is the button that opens the grid.
		menu.getChildAt(0).performClick();
		AppHost.idle(300);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogMenu);
		assertTrue(dialog.isShowing());
		GridView grid = (GridView) dialog.findViewById(R.id.dialog_menu_gridview);
		// A second idle lets the grid lay out its item views, which texts reads and
		// performItemClick needs.
		AppHost.idle(200);
		assertEquals(Arrays.asList("提醒", "收藏", "市民热线", "生活", "社区"), AppHost.texts(grid));

		// Index 3 is the fourth label in the list just asserted; the click must both dismiss the
		// dialog and start that entry's screen.
		grid.performItemClick(grid.getChildAt(3), 3, grid.getAdapter().getItemId(3));
		AppHost.idle(300);
		assertFalse(dialog.isShowing());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LifeCircleMainActivity.class.getName(), next.getComponent().getClassName());
	}

	/** The arc menu: its main button fans the items out and back; an item's click names it. */
	@Test
	public void theArcMenu() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout screen = new RelativeLayout(host);
		host.setContentView(screen);
		CustomArcMenu arc = new CustomArcMenu(host);
		screen.addView(arc, new RelativeLayout.LayoutParams(400, 300));
		List<String> titles = new ArrayList<String>(Arrays.asList("提醒", "收藏", "生活"));
		// Each item's icon resource becomes its view id: clicking the second item records
		// R.drawable.ic_launcher, the second icon.
		int[] icons = { R.drawable.arc_main_menu_plus, R.drawable.ic_launcher, R.drawable.image_delete };
		arc.init(icons, titles, R.drawable.arc_main_menu_normal, R.drawable.arc_main_menu_plus,
				CustomArcMenuAnimation.CENTERBOTTOM, 120, 200);
		final List<Integer> clicked = new ArrayList<Integer>();
		arc.setSubMenusOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked.add(v.getId());
			}
		});
		// Child 0 holds the item views and child 1 is the main button; the test depends on this
		// order.
		ViewGroup items = (ViewGroup) arc.getChildAt(0);
		View mainButton = arc.getChildAt(1);
		assertEquals(View.GONE, items.getChildAt(1).getVisibility());

		mainButton.performClick();
		// One second of looper time lets the fan-out animation finish before visibility is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(arc.isShow());
		assertEquals(View.VISIBLE, items.getChildAt(1).getVisibility());
		assertEquals("收藏", ((TextView) items.getChildAt(1).findViewById(R.id.arc_sub_menu_item_title)).getText().toString());
		AppHost.show(host, 64);
		items.getChildAt(1).performClick();
		assertEquals(Arrays.asList(R.drawable.ic_launcher), clicked);

		// collapse folds the items back without a click; the main button must then be enabled so
		// the menu can open again.
		arc.collapse();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(arc.isShow());
		assertEquals(View.GONE, items.getChildAt(1).getVisibility());
		assertTrue(mainButton.isEnabled());
	}

	/** The real-name check: only the registered details pass; cancel and a wrong field fail; each closes it. */
	@Test
	public void theRealNameDialog() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Boolean> results = new ArrayList<Boolean>();
		IUserIdentificate callBack = new IUserIdentificate() {
			@Override
			public void userIdentificateResult(boolean isBind) {
				results.add(isBind);
			}
		};
		// The five values go to phone, id card, name, password and validation code, the order of
		// ids in identificate.
		Dialog dialog = identificate(host, callBack, "13666666666", "3713888888888888", "张三", "000000", "BP35");
		assertEquals("市民网实名认证", ((TextView) dialog.findViewById(R.id.identificate_title)).getText().toString());
		tap(dialog, "认证");
		assertFalse(dialog.isShowing());

		// Only the name and the case of the last field differ from the passing call, and the check
		// rejects it.
		tap(identificate(host, callBack, "13666666666", "3713888888888888", "李四", "000000", "bp35"), "认证");
		tap(identificate(host, callBack, "", "", "", "", ""), "取消");
		// The callback fires once per dialog, in order: correct details true, wrong details false,
		// cancel false.
		assertEquals(Arrays.asList(true, false, false), results);
	}

	/** The picture viewer shows the picture from its address; its delete mark calls back and closes it. */
	@Test
	public void thePictureViewer() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ImageViewDialog viewer = new ImageViewDialog(host);
		viewer.setImage("http://127.0.0.1:18765/omc/news_city.png");
		viewer.show();
		// The viewer's picture and delete mark are looked up by the plain ids 1 and 2, not
		// resource ids.
		final ImageView picture = (ImageView) viewer.findViewById(1);
		// The picture loads asynchronously; until it is decoded the drawable is not a
		// BitmapDrawable.
		AppHost.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
		final boolean[] deleted = new boolean[1];
		// The listener is set after show and after loading, and the click still reaches it.
		viewer.setonDelClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleted[0] = true;
			}
		});
		View delete = viewer.findViewById(2);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		assertTrue(deleted[0]);
		// The same click that called back has also dismissed the viewer.
		assertFalse(viewer.isShowing());
	}

	private static void tap(Dialog dialog, String text) {
		// Searching from the decor view covers the whole dialog window, not just its content
		// layout.
		View button = find(dialog.getWindow().getDecorView(), text);
		assertNotNull("no " + text, button);
		button.performClick();
		// 100 ms of idle lets the click's callback and dismissal run before the next step.
		AppHost.idle(100);
	}

	private static View find(View view, String text) {
		// contentEquals compares against any CharSequence, spans included; the first match in
		// depth-first order wins.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

	/** Opens the real-name dialog (UserIdentificate) and fills in its five fields. */
	private static Dialog identificate(Activity host, IUserIdentificate callBack, String... fields) {
		// Each call opens a fresh dialog, which getLatestDialog picks up; the assertion fails at
		// once if none opened.
		UserIdentificate.userIdentificate(host, 7, callBack);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		int[] ids = { R.id.identificate_phoneNum, R.id.identificate_idCardNum, R.id.identificate_userName,
				R.id.identificate_loginGovPW, R.id.identificate_validateCode };
		// fields needs at least five values, or the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < ids.length; i++) {
			((EditText) dialog.findViewById(ids[i])).setText(fields[i]);
		}
		return dialog;
	}
}
