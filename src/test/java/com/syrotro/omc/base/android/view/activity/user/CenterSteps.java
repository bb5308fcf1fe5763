/*
 * Shared steps for the user-centre tests. mainScreen launches the app, follows each activity it
 * starts until the main one and opens its left menu. rows and after read texts from a list or a
 * menu row, and show writes a PNG of a dialog's window.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import apphost.AppHost;

/** The user-centre tests' steps: to the main screen, a menu row's count, a list's rows. */
public final class CenterSteps {
	private CenterSteps() {
	}

	/** From the launcher (the saved user logs in) to the main screen, with its left menu open. */
	public static AndroidAppActivity mainScreen() throws Exception {
		// Cleared before the launch, so each launch starts without the data this config kept from
		// an earlier test.
		DefaultNetConfig.getInstance().clearData();
		AppHost.launch();
		AndroidAppActivity main = null;
		// follow() gives null once no more activities were started, and the last
		// AndroidAppActivity seen is kept; if none is seen, main stays null and toggleContent
		// throws a NullPointerException.
		for (Activity next = AppHost.follow(); next != null; next = AppHost.follow()) {
			if (next instanceof AndroidAppActivity) {
				main = (AndroidAppActivity) next;
			}
		}
		main.toggleContent();
		// Runs the looper for 300 ms so the menu toggle has settled before callers read the menu.
		AppHost.idle(300);
		return main;
	}

	/** The texts of each row the list shows. */
	public static List<List<String>> rows(ListView list) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(AppHost.texts(list.getChildAt(i)));
		}
		return rows;
	}

	/** The text that follows the given one (a menu row's count), or "". */
	public static String after(List<String> texts, String text) {
		int i = texts.indexOf(text);
		// Gives "" when the text is missing or comes last; for example [信息提醒, 2] gives "2", while
		// [信息提醒] alone gives "".
		return i >= 0 && i + 1 < texts.size() ? texts.get(i + 1) : "";
	}

	/** Writes a screenshot of the dialog as target/screens/NN-name.png (AppHost.show draws activities). */
	public static void show(Dialog dialog, int number, String name) throws Exception {
		View root = dialog.getWindow().getDecorView();
		// Math.max(1, ...) is needed because createBitmap rejects a zero width or height, which a
		// decor view that was never laid out reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		// A white background, so transparent areas of the window do not come out black in the PNG.
		bitmap.eraseColor(Color.WHITE);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// %02d pads the number; for example, 5 and "menu" give 05-menu.png.
		try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", number, name)))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
