/*
 * Checks the settings screen's 检查更新 row against the androidNew systemUpgrades row on StubServer.
 * @Before keeps the row's dataVersion and forcedUpgrade and @After writes them back, because tests
 * edit that live row to choose the version the server reports. check taps the row and returns the
 * new-version dialog. From there the tests download the package without and then with storage, and
 * compare many versions to see which give the dialog, the up-to-date toast or the error toast.
 */
package com.syrotro.omc.base.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.base.android.view.activity.user.Steps;
import com.syrotro.omc.base.android.view.activity.user.UserSettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/**
 * The settings' upgrade check against the server's newest version (the app is 1.0.0): a newer one
 * is downloaded with progress and handed to the installer; the same one says so.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	/**
	 * The live server row; an edit to it changes what the next check receives.
	 */
	private JSONObject upgrade;
	private String version;
	private String forced;
	/**
	 * Set by settings(phone), which each test must call before check or any tap.
	 */
	private Activity settings;

	@Before
	public void server() throws Exception {
		upgrade = StubServer.start().find("systemUpgrades", "type", "androidNew");
		version = upgrade.getString("dataVersion");
		forced = upgrade.getString("forcedUpgrade");
	}

	/** The settings page of a logged-in user. */
	private void settings(String phone) throws Exception {
		Steps.newUser(phone, "uppass1560", "唐宁");
		settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class));
	}

	@After
	public void restore() {
		upgrade.put("dataVersion", version);
		upgrade.put("forcedUpgrade", forced);
	}

	@Test
	public void downloadsTheNewerVersionAndHandsItToTheInstaller() throws Exception {
		settings("13700015601");
		upgrade.put("dataVersion", "1.0.1");
		// without a storage card for the package the download fails
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// This first download fails; the check that follows runs after storage is mounted.
		check().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idleUntil(() -> "新版本下载失败".equals(ShadowToast.getTextOfLatestToast()));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AlertDialog tip = check();
		// Not forced, so the dialog offers the negative button to put the upgrade off.
		assertEquals(View.VISIBLE, tip.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle(50);
		// Right after the positive tap, the latest dialog is the download progress.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在下载新版本", shadowOf(progress).getTitle().toString());
		AppHost.idleUntil(() -> !progress.isShowing());
		// The dialog closes at 100, so the whole package arrived.
		assertEquals(100, progress.getProgress());

		// The installer intent: ACTION_VIEW on the saved file, aimed at the package installer.
		Intent install = Steps.next();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("com.android.packageinstaller.PackageInstallerActivity", install.getComponent().getClassName());
		File apk = new File(install.getData().getPath());
		assertEquals("omc_android.apk", apk.getName());
		// The saved file must equal, byte for byte, the package file the server serves.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/www/omc_android.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void anUpToDateAppSaysSo() throws Exception {
		settings("13700015602");
		// Reset so that an earlier toast cannot end the wait.
		ShadowToast.reset();
		AppHost.tap(settings, "检查更新");
		AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("当前为最新版本!", ShadowToast.getTextOfLatestToast());
		// An up-to-date app shows only the toast, with no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Versions compare part by part as numbers, a missing part below any given one; a version
	 * below the forced one cannot put the upgrade off; a version that is not numbers says so.
	 */
	@Test
	public void comparesVersionsPartByPart() throws Exception {
		settings("13700015603");
		for (String newer : new String[] { "1.0.10", "1.1", "2", "1.0.0.1" }) {
			upgrade.put("dataVersion", newer);
			check().dismiss();
		}
		for (String older : new String[] { "1.0.0", "1.0", "0.9.9", "0.10.0.5" }) {
			upgrade.put("dataVersion", older);
			ShadowToast.reset();
			AppHost.tap(settings, "检查更新");
			AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(older, "当前为最新版本!", ShadowToast.getTextOfLatestToast());
		}
		upgrade.put("dataVersion", "1.2.0");
		upgrade.put("forcedUpgrade", "1.1.0");
		// 1.2.0 is newer, and the app's 1.0.0 is below the forced 1.1.0. The dialog therefore
		// hides the negative button and cannot be cancelled.
		AlertDialog forcedTip = check();
		assertEquals(View.GONE, forcedTip.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertFalse(shadowOf(forcedTip).isCancelable());
		forcedTip.dismiss();

		// A part that is not a number gives the error toast, neither dialog nor up-to-date toast.
		upgrade.put("dataVersion", "1.x");
		ShadowToast.reset();
		AppHost.tap(settings, "检查更新");
		AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("获取版本信息出错", ShadowToast.getTextOfLatestToast());
	}

	/** Taps the settings' upgrade row and waits for the tip of a newer version. */
	private AlertDialog check() {
		// Reset first so the wait sees only the dialog this tap brings.
		ShadowAlertDialog.reset();
		AppHost.tap(settings, "检查更新");
		AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		// Only the new-version dialog carries this message; any other dialog fails here.
		assertEquals("发现新版本，是否立即更新？", shadowOf(tip).getMessage().toString());
		assertTrue(tip.isShowing());
		return tip;
	}
}
