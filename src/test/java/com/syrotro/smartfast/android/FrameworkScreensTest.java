/*
 * Opens the framework's own screens through their manifest entries and drives them as a user
 * would: the cache screen, the twenty-picture download, a file upload, the hold-to-record button
 * and the crop screen. FileStorage is tested on its own. Before each test StubServer runs and
 * external storage reads as mounted. Each test checks results on screen (texts, bitmap widths,
 * toasts, dialogs), on the card under its smartfast directory, or in the server's store. Downloads
 * and uploads answer asynchronously, so waits go through AppHost.idle and idleUntil.
 */
package com.syrotro.smartfast.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrotro.smartfast.android.control.CropImageUtil;
import com.syrotro.smartfast.android.control.filestorage.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/**
 * The framework's own screens (com.syrotro.smartfast), each opened through its manifest entry, with
 * their outside addresses pointed at the stand-in server by res/raw/config.xml.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The smartfast directory on external storage, where the screens and FileStorage write; file
	 * paths in the assertions are relative to it.
	 */
	private final File card = new File(Environment.getExternalStorageDirectory(), "smartfast");

	@Before
	public void server() throws Exception {
		StubServer.start();
		// Code that checks for a mounted card before writing to it finds one.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Memory entries kept and cleared, a picture fetched once and kept on the card, the weather page. */
	@Test
	public void cacheScreen() throws Exception {
		Activity screen = open("com.syrotro.smartfast.android.cache.ui.CacheActivity");
		assertTrue(text(screen, R.id.content1).startsWith("缓存数据10秒 ."));
		AppHost.tap(screen, "读取长期缓存");
		assertEquals("没有设置固定时间...", text(screen, R.id.content2));
		// The first read shows the stored long-term text; after clearing, the same read gives the
		// empty-cache text, so the clear button really removes the entry.
		AppHost.tap(screen, "清除长期缓存");
		AppHost.tap(screen, "读取长期缓存");
		assertEquals("cache 为空。2222222 .", text(screen, R.id.content2));

		AppHost.tap(screen, "图片一");
		// The picture is fetched asynchronously, and the wait ends once it shows at width 75.
		AppHost.idleUntil(() -> picture(screen, R.id.cache).getWidth() == 75);
		AppHost.show(screen, 61);
		// The fetched picture is also kept on the card under this relative path, and the clear
		// button deletes that file.
		File kept = new File(card, "wwww/ss/dd/img_1868-150x150.jpg");
		assertTrue(kept.isFile());
		AppHost.tap(screen, "清除图片一");
		assertFalse(kept.exists());

		AppHost.tap(screen, "天气预报");
		// The weather request answers by opening an AlertDialog whose message is JSON with a
		// weatherinfo object.
		AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog weather = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("天气预报 ...", shadowOf(weather).getTitle().toString());
		JSONObject info = JSON.parseObject(shadowOf(weather).getMessage().toString()).getJSONObject("weatherinfo");
		assertEquals("大连", info.getString("city"));
		assertEquals("晴转多云", info.getString("weather1"));
	}

	/** The twenty pictures downloaded to the card and shown in their places. */
	@Test
	public void downloadScreen() throws Exception {
		Activity screen = open("com.syrotro.smartfast.android.control.filedownload.ui.FileDownloadActivity");
		AppHost.tap(screen, "下载20张图片");
		// Cancelling the dialog the tap opened leaves the downloads running, as the checks that
		// follow show.
		ShadowDialog.getLatestDialog().cancel();
		final int[] ids = { R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9,
				R.id.b10, R.id.b11, R.id.b12, R.id.b13, R.id.b14, R.id.b15, R.id.b16, R.id.b17, R.id.b18,
				R.id.b19, R.id.b20 };
		// Only the last view is waited for; after that, each of the twenty must hold a bitmap 60
		// wide.
		AppHost.idleUntil(() -> picture(screen, ids[19]) != null);
		for (int id : ids) {
			assertEquals(60, picture(screen, id).getWidth());
		}
		AppHost.show(screen, 62);
		// Two named files on the card show that the pictures were saved as well as displayed.
		assertTrue(new File(card, "b7.jpg").isFile());
		assertTrue(new File(card, "aaa1.jpg").isFile());
	}

	/** The card's camcard_qr.jpg sent to the upload servlet, which keeps it; its answer shown. */
	@Test
	public void uploadScreen() throws Exception {
		// 2345 bytes are written, and the same count must come back as size in the server's
		// answer.
		byte[] photo = new byte[2345];
		for (int i = 0; i < photo.length; i++) {
			photo[i] = (byte) (i * 7);
		}
		Files.write(new File(Environment.getExternalStorageDirectory(), "camcard_qr.jpg").toPath(), photo);
		Activity screen = open("com.syrotro.smartfast.android.control.fileupload.ui.FileUploadActivity");
		AppHost.tap(screen, "上传文件");
		AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		String shown = ShadowToast.getTextOfLatestToast();
		// The toast must end with the file path, the result marker and then the JSON array taken
		// from the first '[', with nothing after the array.
		assertTrue(shown, shown.endsWith("/camcard_qr.jpg >  result = " + shown.substring(shown.indexOf('['))));
		JSONObject kept = JSON.parseArray(shown.substring(shown.indexOf('['))).getJSONObject(0);
		assertEquals("camcard_qr.jpg", kept.getString("fileName"));
		assertEquals(2345, kept.getIntValue("size"));
		// start() returns the running server; its store splits the kept name, so camcard_qr.jpg
		// becomes fileName camcard_qr and suffix .jpg.
		JSONObject file = StubServer.start().find("files", "fileId", kept.get("fileId"));
		assertEquals("camcard_qr", file.getString("fileName"));
		assertEquals(".jpg", file.getString("suffix"));
	}

	/** Held down, the button records (the voice dialog shows) and saves an .amr; a short press is refused. */
	@Test
	public void recordScreen() throws Exception {
		Activity screen = open("com.syrotro.smartfast.android.control.record.ui.RecordActivity");
		View button = screen.findViewById(R.id.record);
		// Pressing down starts recording and shows the voice dialog with its image view.
		press(button, MotionEvent.ACTION_DOWN);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_img));
		// The first press is held for about 1.5 s and is kept; the later 100 ms press is refused
		// as too short.
		AppHost.idle(1500);
		press(button, MotionEvent.ACTION_UP);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		String saved = ShadowToast.getTextOfLatestToast();
		// The saved path is the smartfast directory followed by digits and .amr.
		assertTrue(saved, saved.matches("保存文件路径   " + card.getPath() + "/\\d+\\.amr"));
		assertEquals("录音完成!点击重新录音", ((TextView) button).getText().toString());

		press(button, MotionEvent.ACTION_DOWN);
		AppHost.idle(100);
		press(button, MotionEvent.ACTION_UP);
		// The short-press warning is a toast with its own view, and its second child holds the
		// text.
		ViewGroup warning = (ViewGroup) ShadowToast.getLatestToast().getView();
		assertEquals("时间太短   录音失败", ((TextView) warning.getChildAt(1)).getText().toString());
		// A refused press returns the button to its first label, while a saved recording leaves
		// the re-record label.
		assertEquals("按住开始录音", ((TextView) button).getText().toString());
	}

	/** A gallery picture cropped to the square the screen offers, shrunk to the width asked for, saved. */
	@Test
	public void cropScreen() throws Exception {
		File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/head.png");
		picture.getParentFile().mkdirs();
		// A 400 by 300 picture is wider than tall, so cropping must pick a square; the result is
		// 100 by 100, the last argument of startDCIMToCropImage.
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF3A8FD8);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		File saved = new File(Environment.getExternalStorageDirectory(), "head_crop.png");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		CropImageUtil.startDCIMToCropImage(host, 1001, saved.getPath(), true, 100);
		Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
		// The crop intent must resolve through the manifest before it can be started here.
		assertNotNull(app.getPackageManager().resolveActivity(crop, 0));
		Activity screen = AppHost.start(crop);
		Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Returns the picked picture as a file URI, as if the gallery had answered the crop
		// screen's pick request.
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		AppHost.show(screen, 63);
		// Even after rotating the picture on its side, the saved result is still 100 by 100.
		AppHost.tap(screen, "向右旋转");
		AppHost.tap(screen, "保存");
		// Saving finishes the crop screen with CropImageUtil.SUCCESS as its result.
		assertTrue(screen.isFinishing());
		assertEquals(CropImageUtil.SUCCESS, shadowOf(screen).getResultCode());
		Bitmap cropped = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(100, cropped.getWidth());
		assertEquals(100, cropped.getHeight());
	}

	/** FileStorage: a picture fetched from its address (the setting) kept on the card, read, counted, removed. */
	@Test
	public void fileStorage() throws Exception {
		FileStorage storage = new FileStorage();
		InputStream fetched = storage.getServiceInputStream();
		assertTrue(storage.writeFile("is/is1/is2/abc1.jpg", fetched));
		// The server's own copy of the picture is compared byte for byte with what FileStorage
		// wrote.
		byte[] served = Files.readAllBytes(new File("stubs/server/www/baidu_jgylogo3.gif").toPath());
		assertArrayEquals(served, Files.readAllBytes(new File(card, "is/is1/is2/abc1.jpg").toPath()));
		assertEquals(117, storage.readImageFile("is/is1/is2/abc1.jpg").getWidth());
		assertTrue(storage.writeFile("txt2/a2/abc12.txt", "第一行\n第二行"));
		// readTxtFile drops line breaks, so the two lines come back joined with no separator.
		assertEquals("第一行第二行", storage.readTxtFile("txt2/a2/abc12.txt"));
		assertTrue(storage.getRootDirSize() >= served.length + 12);
		// Deleting the top directory removes the picture three levels down, so readImageFile then
		// returns null.
		assertTrue(storage.deleteFileByDir("is"));
		assertNull(storage.readImageFile("is/is1/is2/abc1.jpg"));
	}

	/** Opens the screen through its manifest entry (the explicit intent resolves) and shows it. */
	private Activity open(String className) throws Exception {
		Intent intent = new Intent().setComponent(new ComponentName(app, className));
		// Fails with the class name when no manifest entry matches, rather than later inside
		// start.
		assertNotNull(className + " is not in the manifest", app.getPackageManager().resolveActivity(intent, 0));
		return AppHost.start(intent);
	}

	private static void press(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
		// 50 ms of idle after each event lets the work the touch posts run.
		AppHost.idle(50);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The bitmap the image view shows, or null while it shows none. */
	private static Bitmap picture(Activity screen, int id) {
		ImageView view = (ImageView) screen.findViewById(id);
		// Null for no drawable and for any drawable that is not a bitmap.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}
}
