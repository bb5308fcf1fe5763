/*
 * Builds the message tab the way a host screen would: an InformationMain view is set into a plain
 * activity, and initView starts its load. openTab waits until the CustomListView holds rows from
 * the StubServer. Tests then switch groups by tapping their names, page with onFooterRefresh and
 * headerRefreshing, and read rows back as News through getSelectItem.
 */
package com.syrotro.omc.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.model.News;
import com.syrotro.omc.information.ui.InformationDetailActivity;
import com.syrotro.omc.information.ui.InformationMain;
import com.syrotro.smartfast.android.control.CustomListView;
import com.syrotro.smartfast.android.control.RefreshableContainer;
import com.syrotro.smartfast.android.util.ConstantUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import stubserver.StubServer;

/** The message tab (InformationMain), started the way HomeView starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class InformationMainTest {

	/**
	 * Set by openTab; each call replaces all three, which the restart test relies on to get a
	 * fresh tab.
	 */
	private Activity host;
	private InformationMain main;
	private CustomListView list;

	private void openTab() throws Exception {
		StubServer.start();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		main = new InformationMain(host, new Bundle());
		host.setContentView(main);
		main.initView();
		list = (CustomListView) main.findViewById(R.id.custom_list);
		// The load started by initView finishes asynchronously, so openTab waits for the first
		// rows.
		AppHost.idleUntil(() -> list.getSize() > 0);
	}

	private String title(int index) {
		return ((News) list.getSelectItem(index)).getTitle();
	}

	@Test
	public void browsesHeadlinesThenAGroupPageByPage() throws Exception {
		openTab();
		AppHost.show(host, 1);
		// the headlines, newest first
		assertEquals(4, list.getSize());
		assertEquals("专题：2024珠海城市更新", title(0));

		AppHost.tap(host, "便民公告");
		// A group's first page holds 15 rows, replacing the 4 headlines.
		AppHost.idleUntil(() -> list.getSize() == 15);
		assertEquals("凤凰路片区停水检修通知", title(0));

		RefreshableContainer container = (RefreshableContainer) main.findViewById(R.id.main_pull_refresh_view);
		main.onFooterRefresh(container);
		// The next page is appended: 15 rows become 17, the last at index 16.
		AppHost.idleUntil(() -> list.getSize() == 17);
		assertEquals("斗门片区停水检修通知", title(16));
		AppHost.show(host, 2);

		// past the last page: nothing is added and the app says so
		main.onFooterRefresh(container);
		AppHost.idleUntil(() -> "没有更多资讯了".equals(ShadowToast.getTextOfLatestToast()));
		// The empty page leaves the list at 17.
		assertEquals(17, list.getSize());

		// pulling down starts the group again at its first page
		container.headerRefreshing();
		// headerRefreshing loads page one again, so the list drops back to 15.
		AppHost.idleUntil(() -> list.getSize() == 15);
	}

	@Test
	public void openedNewsStaysMarkedReadAfterARestart() throws Exception {
		openTab();
		assertEquals("端午节期间政务服务大厅办公时间调整", title(1));
		AppHost.idle(200);
		// The row view, position and id of the second headline are passed; the detail intent must
		// carry its newsId 201 and newsType 2.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(InformationDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(201, next.getIntExtra("newsId", 0));
		assertEquals(2, next.getIntExtra("newsType", 0));

		// the app starts again: a new tab loads the headlines afresh from the server
		openTab();
		// Read state is checked on rows drawn by a second tab, so it has to outlast the first tab
		// instance: row 1 was opened and takes the read color, row 3 was not.
		AppHost.idle(200);
		int read = host.getResources().getColor(R.color.common_tip_title_color);
		assertEquals(read, titleView(1).getCurrentTextColor());
		assertNotEquals(read, titleView(3).getCurrentTextColor());
	}

	@Test
	public void aVisitorSeesTheNewsOfTheCommunitiesHeFollows() throws Exception {
		// The followed-community list is stored under this key before the tab opens; the 社区活动
		// group then shows the one item of that community.
		ConstantUtil.writeString("userconcerncommunity_around_my", "[{\"id\":102,\"name\":\"吉大社区\"}]");
		openTab();
		AppHost.tap(host, "社区活动");
		// The group name is checked as well, since the headline rows still fill the list until the
		// group's load replaces them.
		AppHost.idleUntil(() -> list.getSize() > 0 && "社区活动".equals(((News) list.getSelectItem(0)).getNewGroupTypeName()));
		assertEquals(1, list.getSize());
		assertEquals("吉大社区义诊进社区", title(0));
	}

	/**
	 * getChildAt counts drawn rows from the top of the list, so position is a child index here.
	 */
	private TextView titleView(int position) {
		View row = list.getChildAt(position);
		return (TextView) row.findViewById(R.id.new_item_title);
	}
}
