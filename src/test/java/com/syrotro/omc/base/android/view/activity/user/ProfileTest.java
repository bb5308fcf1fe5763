/*
 * Robolectric tests that drive the profile screen against a stub server and check both what the
 * screen shows and what the server keeps. Each test registers a fresh user with Steps.newUser and
 * opens the profile with profile(). Screens the profile starts for a result are run with forResult
 * and answered with handBack, because the profile only changes once receiveResult reaches it. The
 * logged-in user is read from UserInfo.getUser(), and the server copy is read back through
 * UserBCImpl.getUser, so every change is checked in both places.
 */
package com.syrotro.omc.base.android.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.UserBCImpl;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.base.model.UserCatalog;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import apphost.AppHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Before
	public void server() throws Exception {
		// Runs before every test, so the BC calls and the screens always have a server to reach.
		StubServer.start();
	}

	private static String text(Activity activity, int id) {
		// Throws a NullPointerException if the id is not on this activity's layout, and a
		// ClassCastException if that view is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The profile as LeftMenu opens it, once its three loads are in. */
	private static Activity profile() throws Exception {
		Activity info = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserInformationActivity.class));
		// A non-empty user name is taken as the sign that the screen's loads have filled it;
		// fields read earlier could still be blank.
		AppHost.idleUntil(() -> text(info, R.id.user_info_userName).length() > 0);
		return info;
	}

	/** Runs the screen the profile asked for a result, as the phone does, and hands the result back. */
	private static Activity forResult(Activity caller) throws Exception {
		// Takes the intent the caller started for a result; Steps.next() then also consumes the
		// application's next recorded start, so a later Steps.next() in the test does not return
		// this same request.
		ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
		Steps.next();
		return AppHost.start(asked.intent);
	}

	private static void handBack(Activity caller, Activity child) {
		// Passes the child's own result code and result intent to the caller's onActivityResult
		// through the shadow, then idles so whatever the profile does with the result runs before
		// the test reads the screen.
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		AppHost.idle(300);
	}

	/** The user's data on screen; the nickname (UserBasicInfoUpdateActivity) and the sex dialog change it. */
	@Test
	public void showsAndEditsTheBasicInfo() throws Exception {
		// Steps.newUser always saves the user as female with area 7003, which is why the screen is
		// expected to show "女" and the area "华发新城".
		User user = Steps.newUser("13700011111", "profile111", "杨光");
		Activity info = profile();
		assertEquals("杨光", text(info, R.id.user_info_userName));
		assertEquals("女", text(info, R.id.user_info_sex));
		assertEquals("未认证", text(info, R.id.user_info_identificate_state));
		assertEquals("吉大街道吉大社区", text(info, R.id.communitysName_TextView));
		assertEquals("华发新城", text(info, R.id.user_info_area));

		AppHost.tap(info, "昵称");
		Activity name = forResult(info);
		assertEquals("杨光", text(name, R.id.user_information_basic_data));
		// A one-character nickname is below the 2 to 10 limit, so saving is refused with a toast
		// and the screen stays open for the next try.
		Steps.type(name, R.id.user_information_basic_data, "光");
		AppHost.tap(name, "保存");
		assertEquals("昵称为2~10个字", Steps.toast());
		Steps.type(name, R.id.user_information_basic_data, "阳光少年");
		AppHost.tap(name, "保存");
		handBack(info, name);
		// The new name reaches UserInfo only after handBack, so the test polls instead of
		// asserting once.
		AppHost.idleUntil(() -> "阳光少年".equals(UserInfo.getUser().getUserName()));

		// Confirming the sex dialog without touching it is expected to store 2; picking the man
		// option and confirming then stores 1 and shows "男".
		AppHost.tap(info, "性别");
		Steps.dialogButton("确定");
		AppHost.idleUntil(() -> Integer.valueOf(2).equals(UserInfo.getUser().getSex()));
		AppHost.tap(info, "性别");
		// The latest dialog is the sex dialog the second tap just opened.
		android.app.Dialog sex = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		sex.findViewById(R.id.user_sex_of_man).performClick();
		Steps.dialogButton("确定");
		AppHost.idleUntil(() -> Integer.valueOf(1).equals(UserInfo.getUser().getSex()));
		assertEquals("男", text(info, R.id.user_info_sex));

		// Reads the user back through the BC, so the edits are checked on the server and not only
		// in UserInfo.
		User onServer = new UserBCImpl().getUser(user.getUserId(), null, 0);
		assertEquals("阳光少年", onServer.getUserName());
		assertEquals(Integer.valueOf(1), onServer.getSex());
	}

	/** The 小区 (AreaSelectActivity, saved to the server) and the catalogs the user follows. */
	@Test
	public void changesTheCommunityAndTheCatalogs() throws Exception {
		User user = Steps.newUser("13700012222", "profile222", "林涛");
		Activity info = profile();
		AppHost.tap(info, "所住小区");
		Activity area = forResult(info);
		ListView list = (ListView) area.findViewById(R.id.search_list);
		// The picker loads four communities, and the user's current one is listed first.
		AppHost.idleUntil(() -> list.getCount() == 4);
		assertEquals("华发新城", AppHost.texts(list).get(0));
		Steps.type(area, R.id.search_key, "翠景");
		// The search key filters the list down to one row.
		AppHost.idleUntil(() -> list.getCount() == 1);
		shadowOf(list).performItemClick(0);
		// Picking a row finishes the picker before its result is handed back to the profile.
		assertTrue(area.isFinishing());
		handBack(info, area);
		assertEquals("翠景花园", text(info, R.id.user_info_area));
		assertEquals("翠香街道翠香社区", text(info, R.id.communitysName_TextView));
		// Polled rather than asserted once, because the server's area id may change only after the
		// screen already shows the new community.
		AppHost.idleUntil(() -> Integer.valueOf(7001).equals(new UserBCImpl().getUser(user.getUserId(), null, 0).getAreaId()));

		AppHost.tap(info, "我的分类");
		// The catalog screen is started with a plain start and not for a result, so its intent
		// comes from Steps.next().
		Activity catalogs = AppHost.start(Steps.next());
		AppHost.tap(catalogs, "关注领域");
		AppHost.tap(catalogs, "教育培训");
		AppHost.tap(catalogs, "医疗卫生");
		AppHost.tap(catalogs, "人员类别");
		AppHost.tap(catalogs, "在校学生");
		AppHost.tap(catalogs, "返回");
		// Leaving with "返回" is what sends the choices: two interests and one person type, which is
		// why the test waits for three catalogs on the server.
		AppHost.idleUntil(() -> new UserBCImpl().getUser(user.getUserId(), null, 0).getCatalogList().size() == 3);
		List<Integer> ids = new ArrayList<Integer>();
		for (UserCatalog c : new UserBCImpl().getUser(user.getUserId(), null, 0).getCatalogList()) {
			ids.add(c.getCatalogId());
		}
		// Only membership is checked, not order; the message shows the ids if the check fails.
		assertTrue(ids.toString(), ids.contains(12) && ids.contains(13) && ids.contains(22));
	}

	/** 头像: a picture from the gallery, cropped square (the phone's own apps), uploaded as the new head. */
	@Test
	public void uploadsANewHeadPicture() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		User user = Steps.newUser("13700013333", "profile333", "何静");
		Activity info = profile();
		AppHost.tap(info, "头像");
		Steps.dialogButton("从相册选取");
		// Neither the gallery nor the crop app runs. The test answers each request itself: the
		// pick gets a content URI, and the crop gets a 300×300 bitmap in the "data" extra.
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.rgb(30, 127, 200));
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));

		// The upload ends only when UserInfo holds a positive picture id, so the test polls until
		// it does.
		AppHost.idleUntil(() -> UserInfo.getUser().getPicId() != null && UserInfo.getUser().getPicId() > 0);
		int picId = UserInfo.getUser().getPicId();
		assertEquals(Integer.valueOf(picId), new UserBCImpl().getUser(user.getUserId(), null, 0).getPicId());
		// Fetches the stored file back from the server; decodeByteArray returns null for bytes it
		// cannot decode, so a positive width shows that an image was stored.
		byte[] stored = WebServiceClient.invokeServiceByte("FileService/getFileByteById?fileId=" + picId + "&picType=3",
				null, DefaultNetConfig.getInstance());
		Bitmap served = BitmapFactory.decodeByteArray(stored, 0, stored.length);
		assertTrue(served.getWidth() > 0);
	}

	/** 实名认证 against the citizen web account: a wrong password fails, the right one binds the user. */
	@Test
	public void identifiesTheUser() throws Exception {
		User user = Steps.newUser("13700014444", "profile444", "王海");
		Activity info = profile();
		AppHost.tap(info, "实名认证");
		Activity identify = forResult(info);
		// The identification screen fills the phone field itself from the logged-in user, so the
		// test waits before reading it.
		AppHost.idleUntil(() -> text(identify, R.id.identificate_phoneNum).length() > 0);
		assertEquals("13700014444", text(identify, R.id.identificate_phoneNum));
		// The phone is overwritten with another number. The outcome then depends only on the
		// password: the first one shows the failure hint and keeps the screen open, and the second
		// finishes it.
		Steps.type(identify, R.id.identificate_phoneNum, "13612340000");
		Steps.type(identify, R.id.identificate_idCardNum, "440402199207208765");
		Steps.type(identify, R.id.identificate_loginGovPW, "zh000000");
		AppHost.tap(identify, "提交认证");
		AppHost.idleUntil(() -> "认证失败，请核对填写的信息".equals(text(identify, R.id.identificate_validateHint)));

		Steps.type(identify, R.id.identificate_loginGovPW, "zh888888");
		AppHost.tap(identify, "提交认证");
		AppHost.idleUntil(identify::isFinishing);
		handBack(info, identify);
		assertEquals("已认证!", text(info, R.id.user_info_identificate_state));
		// A successful bind stores the ID card number on the server and sets hasBindGovWeb to 1.
		assertEquals("440402199207208765", new UserBCImpl().getIdCarByUserId(user.getUserId(), null, 0));
		assertEquals(Integer.valueOf(1), new UserBCImpl().getUser(user.getUserId(), null, 0).getHasBindGovWeb());
	}
}
