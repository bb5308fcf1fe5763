/*
 * Checks the myLife tab's community reservation screen against the StubServer. Each test seeds a
 * myAreas row that ties the logged-in user to a community under module COMMUNITY_RESERVE. It then
 * opens ReserveDetailActivity and waits for that community's content to show. The first test also
 * picks another community in the two-list dialog and waits for the choice to be written back to
 * myAreas on leaving. LifeTestData logs the user in, and its cleanUp runs after every test.
 */
package com.syrotro.omc.mylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrotro.omc.base.model.Area;
import com.syrotro.omc.base.android.view.allcommunity.MyCommunity;
import com.syrotro.omc.mylife.activity.ReserveDetailActivity;
import com.syrotro.omc.publicservice.LifeTestData;
import com.syrotro.smartfast.android.control.CustomListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apphost.AppHost;
import stubserver.StubServer;

/** The myLife tab's community-order row: the reservation service of the community one chose. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CommunityOrderTest {
	/**
	 * Position of the community-order row in the tab's list, passed to performItemClick.
	 */
	private static final int COMMUNITY_ORDER_ROW = 3;
	/** SelectCommunityDialog.COMMUNITY_RESERVE, the module ReserveDetailActivity keeps its community in. */
	private static final int COMMUNITY_RESERVE = 5;

	@After
	public void cleanUp() throws Exception {
		LifeTestData.cleanUp();
	}

	/**
	 * The community kept for the user shows its service (with a call), another is chosen in the
	 * dialog and shows its own, and going back keeps that choice on the server.
	 */
	@Test
	public void showsTheChosenCommunitysServiceAndKeepsTheChoice() throws Exception {
		StubServer server = StubServer.start();
		LifeTestData.login(880921, "440402199001010921", 0, 7001);
		JSONObject kept = new JSONObject();
		// nextId supplies the row's id from the myAreas table.
		kept.put("id", server.nextId("myAreas", "id"));
		kept.put("userId", 880921);
		kept.put("moduleId", COMMUNITY_RESERVE);
		kept.put("areaId", 101);
		// The row is added before the screen opens, since the community shown on load comes from
		// it.
		server.table("myAreas").add(kept);

		View tab = LifeTestData.tab("我的生活");
		((CustomListView) tab.findViewById(R.id.listview)).performItemClick(null, COMMUNITY_ORDER_ROW, 0);
		Activity order = AppHost.follow();
		assertTrue(order instanceof ReserveDetailActivity);
		Button community = (Button) order.findViewById(R.id.rightbutton_reserve_detail_temp);
		View body = order.findViewById(R.id.body_temp);
		// The body fills asynchronously; the wait is on a service line belonging to the kept
		// community.
		AppHost.idleUntil(() -> AppHost.texts(body).contains("计生证明、低保申请、老年证办理"));
		assertEquals("翠香", community.getText().toString());
		assertTrue(AppHost.texts(body).containsAll(List.of("刘主任", "0756-2150101")));
		AppHost.show(order, 14);
		// Tapping the number opens a confirm dialog; its ok button starts an intent whose data is
		// a tel: URI.
		AppHost.tap(order, "0756-2150101");
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok)).performClick();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:0756-2150101", call.getDataString());

		community.performClick();
		Dialog choose = null;
		// Several dialogs may have been shown; the chooser is the last one that has a left_view,
		// so the loop keeps overwriting choose.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown.findViewById(R.id.left_view) != null) {
				choose = shown;
			}
		}
		ListView areas = (ListView) choose.findViewById(R.id.left_view);
		ListView communities = (ListView) choose.findViewById(R.id.right_view);
		AppHost.idleUntil(() -> areas.getAdapter().getCount() > 0);
		// The district is clicked first; the community list is read only after a short idle.
		areas.performItemClick(null, position(areas, "香洲区"), 0);
		AppHost.idle(100);
		communities.performItemClick(null, position(communities, "吉大街道吉大社区"), 0);
		AppHost.idle(100);
		choose.findViewById(R.id.rightbutton).performClick();
		// Confirming the choice reloads the body with the chosen community's services and relabels
		// the button.
		AppHost.idleUntil(() -> AppHost.texts(body).contains("迁户口、居住证明开具"));
		assertEquals("吉大", community.getText().toString());

		// Leaving the screen stores the choice: the wait is for a myAreas row with this user, this
		// module and the new areaId 102.
		order.onBackPressed();
		AppHost.idleUntil(() -> server.table("myAreas").stream().anyMatch(row -> ((JSONObject) row)
				.getIntValue("userId") == 880921 && ((JSONObject) row).getIntValue("moduleId") == COMMUNITY_RESERVE
				&& ((JSONObject) row).getIntValue("areaId") == 102));
	}

	/** A community not yet open for reservations says so; one without services says there is none. */
	@Test
	public void aClosedOrEmptyCommunitySaysSo() throws Exception {
		StubServer server = StubServer.start();
		LifeTestData.login(880922, "440402199001010922", 0, 7001);
		JSONObject kept = new JSONObject();
		kept.put("id", server.nextId("myAreas", "id"));
		kept.put("userId", 880922);
		kept.put("moduleId", COMMUNITY_RESERVE);
		kept.put("areaId", 103);
		server.table("myAreas").add(kept);
		Activity closed = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ReserveDetailActivity.class));
		// Area 103 is not open for reservations, shown by the no_use view.
		AppHost.idleUntil(() -> closed.findViewById(R.id.no_use).isShown());

		// The seeded row object is changed to point the second screen at a community without
		// services.
		kept.put("areaId", 201);
		Activity empty = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ReserveDetailActivity.class));
		AppHost.idleUntil(() -> empty.findViewById(R.id.no_data).isShown());
		// With no services, no_data shows and the body stays hidden.
		assertTrue(!empty.findViewById(R.id.body_temp).isShown());
	}

	/**
	 * Finds the index of the row with this name in either list: district rows are Area and
	 * community rows MyCommunity, and any other type fails the cast. A missing name fails the test
	 * with an AssertionError naming it.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			String itemName = item instanceof Area ? ((Area) item).getAreaName() : ((MyCommunity) item).getName();
			if (name.equals(itemName)) {
				return i;
			}
		}
		throw new AssertionError("no " + name + " in the list");
	}
}
