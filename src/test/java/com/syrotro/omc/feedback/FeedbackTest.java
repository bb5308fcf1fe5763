/*
 * Exercises the feedback module in two ways: through the main screen's governmentAffairs tab, and
 * through the detail screen opened via RecentInfoService, against a stub server that the tests
 * both seed and inspect. A login is simulated by writing a user id and User object into
 * DefaultNetConfig; the feedback list is found by walking the view tree for an XListView whose
 * wrapped adapter is FeedbackMainListAdapter. handled() inserts a finished feedback together with
 * a handler row, and it returns the server's own row so assertions see what the app changed. A
 * small ContentProvider serves generated PNG files as the photo album, and pickFromAlbum takes the
 * album and photo screens in turn and hands each result back by hand. The last group checks the
 * rules directly: who sees the rating, required fields and template ordering.
 */
package com.syrotro.omc.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.androidapp.AndroidAppActivity;
import com.syrotro.omc.androidapp.AppApplication;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.feedback.android.adapter.FeedbackMainListAdapter;
import com.syrotro.omc.feedback.android.model.FeedBack;
import com.syrotro.omc.feedback.android.model.Template;
import com.syrotro.omc.feedback.android.model.TemplateItem;
import com.syrotro.omc.feedback.android.ui.FeedbackDetailActivity;
import com.syrotro.omc.feedback.android.ui.FeedbackMainActivity;
import com.syrotro.omc.feedback.android.ui.LookIngImageActivity;
import com.syrotro.omc.feedback.android.util.MediaPlayerUtil;
import com.syrotro.omc.feedback.android.util.TemplateItemComparator;
import com.syrotro.omc.feedback.android.util.TemplateUtil;
import com.syrotro.omc.feedback.android.view.multiphoto.PhotoActivity;
import com.syrotro.omc.feedback.android.view.multiphoto.PhotoAlbumActivity;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/** The feedback module (the governmentAffairs tab) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FeedbackTest {

	/**
	 * Set afresh in every setUp; handled and rowsOf read it, which is why they are instance
	 * methods.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		// Any check of the storage state reports it as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the phone plays any sound file (Robolectric's MediaPlayer stands in for the device)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// the screens of earlier tests are gone: nothing they played goes on (a tap would stop it)
		MediaPlayerUtil.getInstance().stopMediaPlayerList();
	}

	// ---- how the app reaches the module ----

	/**
	 * The governmentAffairs tab (我的声音) of the main screen, reached from the launcher, with the
	 * user signed in (null: nobody) as a login leaves it.
	 */
	private static FeedbackMainActivity tab(User user) throws Exception {
		// Follows every screen the launch starts until none is left, keeping the last
		// AndroidAppActivity, so any screen shown before the main one is passed over.
		AppHost.launch();
		Activity main = null;
		for (Activity next = AppHost.follow(); next != null; next = AppHost.follow()) {
			main = next instanceof AndroidAppActivity ? next : main;
		}
		// The user is written after launch but before the tab is tapped, so the tab's first load
		// already sees the user, or null for nobody.
		DefaultNetConfig.getInstance().setUserId(user == null ? null : String.valueOf(user.getUserId()));
		DefaultNetConfig.getInstance().setUserObject(user);
		AppHost.tap(main, "我的声音");
		// The tab's content is the first child of the main screen's body container, not a separate
		// activity on the stack.
		FeedbackMainActivity tab = (FeedbackMainActivity) ((ViewGroup) main.findViewById(com.syrotro.omc.androidapp.R.id.mbody)).getChildAt(0);
		// The group labels come from the server, so the tab counts as ready once the complaint
		// label is shown.
		AppHost.idleUntil(() -> AppHost.texts(tab).contains("投诉"));
		return tab;
	}

	/** The list of a feedback page of the tab (all feedback pages share one list of rows). */
	private static XListView feedbackList(View view) {
		// This assumes every XListView in the tree wraps its adapter in a HeaderViewListAdapter;
		// the list is recognised by the adapter it wraps, not by its id.
		if (view instanceof XListView && ((HeaderViewListAdapter) ((XListView) view).getAdapter())
				.getWrappedAdapter() instanceof FeedbackMainListAdapter) {
			return (XListView) view;
		}
		// Depth-first in child order; the first match is returned, and null means no such list
		// exists under the view.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			XListView list = feedbackList(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	/** The feedback the tab's lists hold. */
	private static List<FeedBack> feedbacks(View view) {
		List<FeedBack> rows = new ArrayList<FeedBack>();
		XListView list = feedbackList(view);
		// Header and footer items are not FeedBack, so the instanceof check skips them; with no
		// list found, the result is empty.
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof FeedBack) {
				rows.add((FeedBack) list.getAdapter().getItem(i));
			}
		}
		return rows;
	}

	/**
	 * Contents in list order; tests use contains for a whole content string, and
	 * toString().contains to match part of one.
	 */
	private static List<String> rows(View view) {
		List<String> rows = new ArrayList<String>();
		for (FeedBack feedBack : feedbacks(view)) {
			rows.add(feedBack.getContent());
		}
		return rows;
	}

	private static User user(int userId, String name, int areaId) {
		User user = new User();
		user.setUserId(userId);
		user.setUserName(name);
		user.setAreaId(areaId);
		// Every user made here gets the same area name, whatever areaId is passed.
		user.setAreaName("翠香街道翠香社区");
		return user;
	}

	/** What a login leaves behind: the user's id and object in the net config. */
	private static void logIn(int userId, String name, int areaId) {
		DefaultNetConfig.getInstance().setUserId(String.valueOf(userId));
		DefaultNetConfig.getInstance().setUserObject(user(userId, name, areaId));
	}

	private static void logOut() {
		// Both fields are cleared so the app sees nobody signed in, the same way tab(null) does.
		DefaultNetConfig.getInstance().setUserId(null);
		DefaultNetConfig.getInstance().setUserObject(null);
	}

	/** Opens a feedback the way other modules do (its RecentInfo handler) and waits for its content. */
	private static Activity open(int feedBackId) throws Exception {
		// A bare Activity serves as the caller, so the detail is opened exactly as another module
		// would open it.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		RecentInfoService.getInService().viewDetail(home, OperateTypeEnum.feedBack, feedBackId);
		Activity detail = AppHost.follow();
		// The content scroll view is shown only once the detail's data has loaded, so its
		// visibility marks the end of loading.
		AppHost.idleUntil(() -> detail.findViewById(R.id.content_ScrollView).getVisibility() == View.VISIBLE);
		return detail;
	}

	/** A feedback of the user that a department has handled to the end (what the server's staff do). */
	private JSONObject handled(int userId, String content) {
		JSONObject row = new JSONObject();
		// Ids come from server.nextId, so rows added during a test do not clash with the seeded
		// ones.
		row.put("feedBackId", server.nextId("feedBacks", "feedBackId"));
		row.put("templateTypeId", 1);
		row.put("templateId", 1);
		row.put("areaId", 103);
		row.put("userId", userId);
		row.put("content", content);
		row.put("title", content);
		row.put("ispublic", 1);
		row.put("isAnonymous", 0);
		// A state of 3 plus the handler row added below is the combination under which the tests
		// expect the writer to be offered a rating.
		row.put("state", 3);
		row.put("createDateTime", "2024-04-01 10:00:00");
		server.table("feedBacks").add(row);
		JSONObject handler = new JSONObject();
		handler.put("feedBackHandlerId", server.nextId("feedBackHandlers", "feedBackHandlerId"));
		handler.put("feedBackId", row.get("feedBackId"));
		handler.put("companyId", 103);
		handler.put("orgName", "拱北街道办事处");
		handler.put("handleIdea", "已派人处理完毕");
		handler.put("handleTime", "2024-04-02 10:00:00");
		server.table("feedBackHandlers").add(handler);
		// The row itself is returned, not a copy; tests later read fields the app changed, such as
		// satisfied and state.
		return row;
	}

	// ---- the jobs ----

	@Test
	public void listsEachGroupAllPublicOrWithMyOwn() throws Exception {
		FeedbackMainActivity tab = tab(null);
		Activity home = (Activity) tab.getContext();
		// Signed out, the default group shows its public rows; the complaint-only row must not
		// appear until that group is chosen.
		AppHost.idleUntil(() -> rows(tab).toString().contains("莲花路步行街"));
		assertTrue(AppHost.texts(tab).containsAll(Arrays.asList("建议", "投诉", "调查", "我要建议")));
		assertTrue(rows(tab).toString().contains("吉大海滨公园"));
		assertFalse(rows(tab).toString().contains("拱北口岸"));

		AppHost.tap(home, "投诉");
		AppHost.idleUntil(() -> rows(tab).toString().contains("拱北口岸"));
		// Position 1, because position 0 is the list's header; the started intent must carry the
		// first item's feedBackId.
		feedbackList(tab).performItemClick(null, 1, 0); // the first row below the list's header
		assertEquals(feedbacks(tab).get(0).getFeedBackId().intValue(),
				shadowOf(home).getNextStartedActivity().getIntExtra("feedBackId", 0));
		assertTrue(AppHost.texts(tab).contains("我要投诉"));
		// Signed out, a private complaint written by another user stays hidden from the list.
		assertFalse("another's private complaint", rows(tab).toString().contains("餐馆油烟"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pages finish sliding
		AppHost.show(home, 4);

		// A second tab with user 2002 signed in; the private complaint now appears next to the
		// public one, as the test's name requires for the user's own.
		FeedbackMainActivity mine = tab(user(2002, "李华", 102));
		AppHost.tap((Activity) mine.getContext(), "投诉");
		AppHost.idleUntil(() -> rows(mine).toString().contains("拱北口岸") && rows(mine).toString().contains("餐馆油烟"));
	}

	/** After more feedback is loaded, the survey tab still opens at its first page. */
	@Test
	public void theSurveyTabOpensAtItsFirstPageAfterMoreFeedback() throws Exception {
		FeedbackMainActivity tab = tab(null);
		AppHost.idleUntil(() -> rows(tab).toString().contains("莲花路步行街"));
		XListView list = feedbackList(tab);
		// The last adapter item is the footer, and clicking it loads the next page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the footer: 查看更多
		AppHost.idle(500);
		AppHost.tap((Activity) tab.getContext(), "调查");
		// The survey group must show its first-page title even after the previous group paged
		// further.
		AppHost.idleUntil(() -> AppHost.texts(tab).contains("明年社区春节活动意向调查"));
	}

	/** The phone's media store: one album of the pictures the test made. */
	public static class Photos extends ContentProvider {
		/**
		 * Static, so it is shared by every test; each test that uses it clears it before adding
		 * files.
		 */
		static final List<File> FILES = new ArrayList<File>();

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// The cursor takes the caller's columns, and each row has three values, so
			// MatrixCursor.addRow throws unless exactly three columns are asked for.
			MatrixCursor cursor = new MatrixCursor(columns);
			for (int i = 0; i < FILES.size(); i++) {
				// Ids start at 1, and every file belongs to one album named "Camera", so the
				// picker finds a single album.
				cursor.addRow(new Object[] { i + 1, FILES.get(i).getPath(), "Camera" });
			}
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Turns the 1-based id back into a list index, so id 1 opens FILES.get(0); an id past
			// the list throws IndexOutOfBoundsException.
			return ParcelFileDescriptor.open(FILES.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is reported as a PNG, matching the files photo() writes.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are never used by the picker, so they change nothing.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static File photo(String name, int color) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// A solid 1200x900 picture, compressed as PNG at full quality into the app's cache
		// directory.
		Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Picks the first photos of the first album; the results go back as the system would hand them. */
	private static void pickFromAlbum(Activity add, int count) throws Exception {
		// Expects an add screen with a "图片" button; the album screen and then the photo grid are
		// each taken through AppHost.follow.
		AppHost.tap(add, "图片");
		Activity album = AppHost.follow();
		GridView albums = (GridView) album.findViewById(R.id.album_gridview);
		albums.performItemClick(albums.getChildAt(0), 0, 0);
		Activity photos = AppHost.follow();
		GridView big = (GridView) photos.findViewById(R.id.photo_big_gridview);
		// Picks the first count photos by position in the grid.
		for (int i = 0; i < count; i++) {
			big.performItemClick(big.getChildAt(i), i, i);
		}
		// The confirm label carries the number picked, for example "确定(2)" for two.
		AppHost.tap(photos, "确定(" + count + ")");
		// Results flow back in reverse order: the photo grid's result goes to the album, and then
		// the album's result goes to the add screen.
		shadowOf(album).receiveResult(new Intent(album, PhotoActivity.class), shadowOf(photos).getResultCode(),
				shadowOf(photos).getResultIntent());
		shadowOf(add).receiveResult(new Intent(add, PhotoAlbumActivity.class), shadowOf(album).getResultCode(),
				shadowOf(album).getResultIntent());
	}

	@Test
	public void writesAFeedbackWithPhotosVoiceAndPlace() throws Exception {
		Photos.FILES.clear();
		Photos.FILES.add(photo("lamp1.png", Color.DKGRAY));
		Photos.FILES.add(photo("lamp2.png", Color.GRAY));
		// Registers the provider under the "media" authority, so album queries reach the files
		// above.
		Robolectric.buildContentProvider(Photos.class).create("media");
		// Robolectric still delivers a broadcast queued before unregisterReceiver (a phone drops it):
		// with the shared client already running, LocationActivity's start adds no second fix to the
		// one its request asks for, so its receiver runs once.
		((AppApplication) RuntimeEnvironment.getApplication()).mLocationClient.start();
		// Gives the shared location client time to start before the location screen asks for a
		// fix.
		AppHost.idle(100);
		FeedbackMainActivity tab = tab(user(3601, "张伟", 101));
		AppHost.idleUntil(() -> rows(tab).toString().contains("莲花路步行街"));
		AppHost.tap((Activity) tab.getContext(), "我要建议");
		Activity add = AppHost.follow();
		String content = "香华路公交站的候车亭顶棚破损下雨天无处避雨建议尽快维修";
		((EditText) add.findViewById(R.id.feedBack_centent)).setText(content);

		// two photos from the album
		pickFromAlbum(add, 2);

		// a voice note held for over a second; the microphone fills the file
		View voice = add.findViewById(R.id.voice);
		// Down, then 1.5 s of idle, then up: a press held for over a second, which the screen
		// keeps as a voice note.
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		AppHost.idle(1500);
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		GridView attachments = (GridView) add.findViewById(R.id.add_grid_view);
		// Three attachments means the two photos plus the new voice note.
		AppHost.idleUntil(() -> attachments.getAdapter() != null && attachments.getAdapter().getCount() == 3);
		// Twenty-three ASCII bytes, so the voice attachment saved on the server can be recognised
		// by its fileSize.
		byte[] sound = "#!AMR voice of the test".getBytes("UTF-8");
		// The third attachment is the voice note; its file is overwritten so the upload carries a
		// known size.
		try (FileOutputStream out = new FileOutputStream(((FileData) attachments.getAdapter().getItem(2)).getFileName())) {
			out.write(sound);
		}
		ImageView note = (ImageView) attachments.getChildAt(2).findViewById(R.id.image_item);
		note.performClick(); // plays it back
		// Playback is recognised by the note's background switching to the first voice frame.
		AppHost.idleUntil(() -> shadowOf(note.getBackground()).getCreatedFromResId() == R.drawable.base_voice_bg1);

		// the place from the location screen
		AppHost.tap(add, "位置");
		Activity location = AppHost.follow();
		AppHost.idleUntil(location::isFinishing);
		// The location screen finishes by itself after its fix, and the add screen then shows the
		// address it returned.
		assertEquals("广东省珠海市香洲区凤凰北路", ((TextView) add.findViewById(R.id.show_my_localtion)).getText().toString());
		AppHost.show(add, 1);

		AppHost.tap(add, "提交");
		AppHost.idleUntil(add::isFinishing);
		// The saved row is found by its unique content.
		JSONObject saved = server.find("feedBacks", "content", content);
		// The feedback went in through 我要建议, so it must carry template type 2.
		assertEquals(Integer.valueOf(2), saved.getInteger("templateTypeId"));
		assertEquals("广东省珠海市香洲区凤凰北路", saved.getString("addressInfo"));
		int pictures = 0;
		int voices = 0;
		// Counts the attachment rows for this feedback only: fileType 1 counts as a picture, and
		// fileType 2 counts as a voice only if its size equals the written bytes.
		for (Object o : server.table("feedBackRefAttachs")) {
			JSONObject attach = (JSONObject) o;
			if (attach.getIntValue("feedBackId") == saved.getIntValue("feedBackId")) {
				pictures += attach.getIntValue("fileType") == 1 ? 1 : 0;
				voices += attach.getIntValue("fileType") == 2 && attach.getIntValue("fileSize") == sound.length ? 1 : 0;
			}
		}
		assertEquals(2, pictures);
		assertEquals(1, voices);

		// the list refreshes on the app's broadcast
		AppHost.idleUntil(() -> rows(tab).contains(content));
	}

	/** Submits and waits for the app's failure message; the screen stays with what was written. */
	private static void submitAndFail(Activity add) {
		// Compares toast counts, so a toast already showing the same text cannot end the wait
		// early.
		int shown = ShadowToast.shownToastCount();
		AppHost.tap(add, "提交");
		AppHost.idleUntil(() -> ShadowToast.shownToastCount() > shown);
		assertEquals("操作失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}

	@Test
	public void aSendThatFailsIsSentAgainWithItsPictureOnce() throws Exception {
		Photos.FILES.clear();
		Photos.FILES.add(photo("bench.png", Color.DKGRAY));
		Robolectric.buildContentProvider(Photos.class).create("media");
		FeedbackMainActivity tab = tab(user(3607, "吴敏", 101));
		AppHost.idleUntil(() -> rows(tab).toString().contains("莲花路步行街"));
		AppHost.tap((Activity) tab.getContext(), "我要建议");
		Activity add = AppHost.follow();
		String content = "翠香公园的长椅油漆剥落建议重新刷漆";
		((EditText) add.findViewById(R.id.feedBack_centent)).setText(content);
		GridView attachments = (GridView) add.findViewById(R.id.add_grid_view);

		// a camera that hands back no picture adds none
		AppHost.tap(add, "拍照");
		// A camera that returns OK with no data must add nothing; the adapter may not even exist
		// yet.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertTrue(attachments.getAdapter() == null || attachments.getAdapter().getCount() == 0);

		// the server refuses the send, before and after a picture is added
		JSONObject advice = server.find("feedBackTemplateTypes", "groupId", 2);
		server.table("feedBackTemplateTypes").remove(advice);
		// Fails both before and after a picture is added, so the retry below has an attachment to
		// upload.
		submitAndFail(add);
		pickFromAlbum(add, 1);
		submitAndFail(add);
		// Restored so the final send can succeed.
		server.table("feedBackTemplateTypes").add(advice);

		// the picture's upload fails: nothing is saved
		String upload = "smartfast.web.fileupload.tempFile/upload";
		StubServer.Route uploads = server.route(upload);
		// A handler returning null makes the upload route fail.
		server.on(upload, r -> null);
		// The finally block puts the original handler back even if the assertion fails, so later
		// requests still upload.
		try {
			submitAndFail(add);
		} finally {
			server.on(upload, uploads);
		}
		// A failed upload must stop the feedback from being saved at all.
		assertNull(server.find("feedBacks", "content", content));

		AppHost.tap(add, "提交");
		AppHost.idleUntil(add::isFinishing);
		JSONObject saved = server.find("feedBacks", "content", content);
		int pictures = 0;
		for (Object o : server.table("feedBackRefAttachs")) {
			pictures += ((JSONObject) o).getIntValue("feedBackId") == saved.getIntValue("feedBackId") ? 1 : 0;
		}
		// Exactly one attachment row, although the picture went through three failed sends before
		// this one.
		assertEquals(1, pictures);
	}

	@Test
	public void playsTheVoiceNoteOfAFeedbackOnTheFirstTap() throws Exception {
		// as in a freshly started app: no screen has made the shared player yet
		Field instance = MediaPlayerUtil.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clears the static singleton by reflection, so the next call to the player helper finds
		// none, as in a freshly started app.
		instance.set(null, null);
		logOut();
		Activity detail = open(2);
		GridView files = (GridView) detail.findViewById(R.id.details_grid_view);
		// Feedback 2 has a single file, the voice note, in its grid.
		assertEquals(1, files.getAdapter().getCount());
		View voiceCell = files.getChildAt(0);
		files.performItemClick(voiceCell, 0, 0);
		ImageView icon = (ImageView) voiceCell.findViewById(R.id.item_img);
		// The first tap must already start playback, which shows as the first voice frame on the
		// cell's icon.
		AppHost.idleUntil(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.base_voice_bg1);
	}

	@Test
	public void opensAFeedbackWithItsPicturesAndHandling() throws Exception {
		FeedbackMainActivity tab = tab(null);
		AppHost.tap((Activity) tab.getContext(), "投诉");
		String content = "拱北口岸附近夜市占道经营严重，行人只能走机动车道，希望尽快整治。";
		AppHost.idleUntil(() -> rows(tab).contains(content));
		AppHost.tap((Activity) tab.getContext(), content);
		Activity detail = AppHost.follow();
		AppHost.idleUntil(() -> detail.findViewById(R.id.content_ScrollView).getVisibility() == View.VISIBLE);
		List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
		// The list text goes into the failure message, so a failing check shows what the screen
		// held.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("陈明", content, "城市管理投诉", "广东省珠海市香洲区迎宾南路",
				"拱北街道办事处", "市城市管理局", "已办结")));
		assertTrue(texts.toString().contains("已组织执法队员清理占道摊档"));
		assertEquals("not the writer: no reply bar", View.GONE, detail.findViewById(R.id.bottomview).getVisibility());
		AppHost.show(detail, 3);

		GridView pictures = (GridView) detail.findViewById(R.id.details_grid_view);
		// The first cell opens the picture viewer.
		pictures.performItemClick(pictures.getChildAt(0), 0, 0);
		Activity viewer = AppHost.follow();
		assertTrue(viewer instanceof LookIngImageActivity);
		// The viewer loads the picture asynchronously; the wait ends once a bitmap drawable is in
		// place.
		AppHost.idleUntil(() -> {
			ImageView image = (ImageView) viewer.findViewById(R.id.item_imageView);
			return image != null && image.getDrawable() instanceof BitmapDrawable;
		});
		Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.item_imageView)).getDrawable()).getBitmap();
		assertEquals(320, shown.getWidth());
	}

	@Test
	public void theWriterRepliesToTheHandling() throws Exception {
		logIn(2002, "李华", 102);
		Activity detail = open(2);
		// The writer of feedback 2 sees the reply bar while the feedback is still being handled.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bottomview).getVisibility());
		// A reply is stored as a handler row, so the count before the send is kept for comparison.
		int before = rowsOf("feedBackHandlers", 2);
		((EditText) detail.findViewById(R.id.edit_response)).setText("请问停放点什么时候能建好");
		detail.findViewById(R.id.send).performClick();
		AppHost.idleUntil(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("请问停放点什么时候能建好"));
		assertEquals(before + 1, rowsOf("feedBackHandlers", 2));
		// After a successful send, the reply field is cleared.
		assertEquals("", ((EditText) detail.findViewById(R.id.edit_response)).getText().toString());
	}

	@Test
	public void theWriterRatesTheHandlingOnceItIsFinished() throws Exception {
		logIn(3603, "赵敏", 101);
		// A finished feedback written by the signed-in user, which is the only case that offers a
		// rating.
		JSONObject row = handled(3603, "路口红绿灯不亮");
		Activity detail = open(row.getIntValue("feedBackId"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.handle_layout).getVisibility());
		assertTrue(AppHost.texts(detail.getWindow().getDecorView()).contains("本条信息已办结。请您对本次服务做出评价："));
		// Rating finishes the detail and opens it again, so the new screen is followed.
		AppHost.tap(detail, "满意");
		Activity again = AppHost.follow();
		assertTrue(detail.isFinishing());
		AppHost.idleUntil(() -> again.findViewById(R.id.content_ScrollView).getVisibility() == View.VISIBLE);
		// Read from the server's own row, which the app's request changed.
		assertEquals(Integer.valueOf(0), row.getInteger("satisfied"));
		// Once rated, the rating layout is hidden on the reopened screen.
		assertEquals("rated once: no more rating", View.GONE, again.findViewById(R.id.satisfaction_layout).getVisibility());
	}

	@Test
	public void anUnsatisfiedWriterGoesOnOnlyWithAnOpinion() throws Exception {
		logIn(3608, "郑洁", 101);
		JSONObject row = handled(3608, "小区门口路面塌陷");
		Activity detail = open(row.getIntValue("feedBackId"));
		AppHost.tap(detail, "不满意");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's negative button continues; with an empty opinion it only shows the warning
		// toast.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 继续, with no opinion
		AppHost.idleUntil(() -> "意见不能为空，请输入意见！".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) shadowOf(ask).getView()).setText("塌陷处只是铺了铁板还没有修复");
		// The dialog's view is the opinion field, filled before continuing again.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppHost.idleUntil(detail::isFinishing);
		Activity again = AppHost.follow();
		AppHost.idleUntil(() -> again.findViewById(R.id.content_ScrollView).getVisibility() == View.VISIBLE);
		// An unsatisfied rating sends the feedback back to state 1 and leaves satisfied unset, so
		// the reply bar shows and the rating does not.
		assertEquals("handled again", Integer.valueOf(1), row.getInteger("state"));
		assertNull(row.get("satisfied"));
		assertEquals(View.GONE, again.findViewById(R.id.satisfaction_layout).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.bottomview).getVisibility());
		assertTrue(AppHost.texts(again.getWindow().getDecorView()).contains("塌陷处只是铺了铁板还没有修复"));
	}

	@Test
	public void collectsAFeedbackAndTheListCountsIt() throws Exception {
		FeedbackMainActivity tab = tab(user(3607, "吴刚", 102));
		String content = "吉大海滨公园晚上路灯偏暗，散步的老人孩子不安全，建议增加照明。";
		AppHost.idleUntil(() -> rows(tab).contains(content));
		// The collect count before the tap; -1 would mean the row is missing.
		int before = count(tab, content);
		AppHost.tap((Activity) tab.getContext(), content);
		// started here rather than by AppHost.follow, to take the screen through onStop afterwards
		ActivityController<FeedbackDetailActivity> screen = Robolectric.buildActivity(FeedbackDetailActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		// The detail is driven through its controller so that pause and stop can be called below.
		Activity detail = screen.get();
		AppHost.idleUntil(() -> detail.findViewById(R.id.content_ScrollView).getVisibility() == View.VISIBLE);
		AppHost.tap(detail, "收藏");
		AppHost.idleUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.feedback_collect_pressed,
				shadowOf(detail.findViewById(R.id.rightbutton).getBackground()).getCreatedFromResId());
		// leaving the detail tells the list to refresh
		AppHost.tap(detail, "返回");
		// The refresh happens on stop, so the screen must pass through onStop before the list can
		// show the new count.
		screen.pause().stop();
		AppHost.idleUntil(() -> count(tab, content) == before + 1);
	}

	private static int count(View tab, String content) {
		for (FeedBack feedBack : feedbacks(tab)) {
			// Matches the whole content string; the first matching row's collect count is
			// returned.
			if (content.equals(feedBack.getContent())) {
				return feedBack.getCollectCount();
			}
		}
		// -1 for no matching row, so a wait on a count keeps going instead of passing.
		return -1;
	}

	// ---- the rules the jobs rest on ----

	@Test
	public void satisfactionIsOfferedOnlyToTheWriterOnceHandled() throws Exception {
		logIn(2002, "李华", 102);
		// The writer's own feedback, still being handled, offers no rating.
		Activity handling = open(2); // the writer's own, still being handled
		assertEquals(View.GONE, handling.findViewById(R.id.satisfaction_layout).getVisibility());
		logIn(3604, "孙丽", 101);
		// Finished, but written by a different user id from the one signed in, so no rating is
		// offered.
		JSONObject others = handled(3605, "井盖缺失");
		Activity notMine = open(others.getIntValue("feedBackId"));
		assertEquals(View.GONE, notMine.findViewById(R.id.satisfaction_layout).getVisibility());
		JSONObject rated = handled(3604, "垃圾清运不及时");
		// Marking the live row as already rated hides both the rating and the reply bar.
		rated.put("satisfied", 1);
		Activity done = open(rated.getIntValue("feedBackId"));
		assertEquals(View.GONE, done.findViewById(R.id.satisfaction_layout).getVisibility());
		assertEquals(View.GONE, done.findViewById(R.id.bottomview).getVisibility());
	}

	@Test
	public void requiredFieldsStopTheSendWithTheAppsMessage() throws Exception {
		int before = server.table("feedBacks").size();
		FeedbackMainActivity tab = tab(user(3606, "周杰", 101));
		AppHost.tap((Activity) tab.getContext(), "投诉");
		AppHost.idleUntil(() -> rows(tab).toString().contains("拱北口岸"));
		AppHost.tap((Activity) tab.getContext(), "我要投诉");
		Activity add = AppHost.follow();
		// The complaint form shows the ID card field.
		assertEquals(View.VISIBLE, add.findViewById(R.id.id_card).getVisibility());
		AppHost.tap(add, "提交");
		// Each tap stops at the first check that fails, and the checks come in this order:
		// content, then the ID card's presence, then its format.
		assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.feedBack_centent)).setText("楼道灯坏了");
		AppHost.tap(add, "提交");
		assertEquals("投诉请填写身份证号码！", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.id_card)).setText("44040219");
		AppHost.tap(add, "提交");
		assertEquals("身份证号码格式不正确！", ShadowToast.getTextOfLatestToast());
		// The idle gives any stray request time to land before the table size is compared.
		AppHost.idle(500);
		assertEquals(before, server.table("feedBacks").size());
		assertFalse(add.isFinishing());
	}

	@Test
	public void templateFieldsKeepTheirOrderAndTemplatesGroupByArea() {
		List<TemplateItem> items = new ArrayList<TemplateItem>();
		for (int orderNo : new int[] { 3, 1, 2 }) {
			TemplateItem item = new TemplateItem();
			item.setOrderNo(orderNo);
			items.add(item);
		}
		// The comparator sorts by orderNo in ascending order, so 3, 1, 2 becomes 1, 2, 3.
		Collections.sort(items, new TemplateItemComparator());
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(items.get(0).getOrderNo(), items.get(1).getOrderNo(),
				items.get(2).getOrderNo()));

		ArrayList<Template> templates = new ArrayList<Template>();
		// Each row holds a type id, a name and an area name; three rows are of type 1, and one is
		// of type 2, which must be left out.
		String[][] rows = { { "1", "城市管理投诉", "拱北" }, { "2", "社区建设建议", "拱北" }, { "1", "环境卫生投诉", "吉大" },
				{ "1", "噪音投诉", "拱北" } };
		for (String[] r : rows) {
			Template template = new Template();
			template.setTemplateTypeId(Integer.valueOf(r[0]));
			template.setTemplateName(r[1]);
			template.setAreaName(r[2]);
			templates.add(template);
		}
		// With an empty area, type 1 templates are grouped by area in first-seen order, each group
		// led by its header, and 噪音投诉 joins the first group.
		assertArrayEquals(new String[] { "拱北_gong", "城市管理投诉", "噪音投诉", "吉大_ji", "环境卫生投诉" },
				TemplateUtil.getInstance().getChangeData("", templates, 1));
		// Naming an area keeps only that area's header and its templates.
		assertArrayEquals(new String[] { "吉大_ji", "环境卫生投诉" }, TemplateUtil.getInstance().getChangeData("吉大", templates, 1));
	}

	private int rowsOf(String table, int feedBackId) {
		// Counts the rows of a table that belong to one feedBackId.
		int n = 0;
		for (Object o : server.table(table)) {
			n += ((JSONObject) o).getIntValue("feedBackId") == feedBackId ? 1 : 0;
		}
		return n;
	}
}
