package com.valleren.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valleren.contact.Contacts;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.appcenter.AppApi;
import com.valleren.lx.help.appcenter.AppClassifyAct;
import com.valleren.lx.help.appcenter.AppCustomListAct;
import com.valleren.lx.help.appcenter.AppCustomMyAct;
import com.valleren.lx.help.appcenter.AppCustomMyFrag;
import com.valleren.lx.help.appcenter.AppClassifyFrag;
import com.valleren.lx.help.appcenter.AppDescription;
import com.valleren.lx.help.appcenter.AppNewestFrag;
import com.valleren.lx.isyou.activity.EnterActivity;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.SceneEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app centre, from the add cell of MainAct's app grid. */
@RunWith(RobolectricTestRunner.class)
public class AppCentreTest {
	private Activity main;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/**
	 * The ids of my apps that the stand-in holds (the grid's own call, AppApi.getMyAppList) and that
	 * can be removed: the channel's six fixed apps stand before them.
	 */
	private String myApps() throws Exception {
		JSONArray install = Screens.call(l -> AppApi.getMyAppList(main, -3, l)).getJSONArray("install");
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < install.length(); i++) {
			assertEquals(i >= 6, install.getJSONObject(i).getBoolean("canDel"));
			if (i >= 6) {
				ids.append(install.getJSONObject(i).getLong("id")).append(' ');
			}
		}
		return ids.toString();
	}

	/**
	 * The app centre's classes, one class's apps, an app's description: installed, opened by its URI
	 * (there and from my apps, the grid), removed.
	 */
	@Test
	public void classesDescriptionInstallOpenAndRemove() throws Exception {
		Activity centre = Media.openAppCentre(main);
		ListView classes = Media.inFragment(centre, AppClassifyFrag.class, "list_install");
		String shown = Media.rows(classes);
		assertTrue(shown, shown.contains("社交") && shown.contains("娱乐") && shown.contains("生活"));
		Media.clickRow(classes, "娱乐");
		Activity entertainment = Screens.next(centre);
		assertEquals(AppClassifyAct.class, entertainment.getClass());
		ListView apps = Screens.view(entertainment, "list_install");
		assertTrue("the class lists no apps", Screens.waitFor(() -> Media.rowWith(apps, "缘来是你") >= 0, 10000));
		assertTrue(Media.rows(apps), Media.rows(apps).contains("缘来是你|今天的缘分|安装"));
		assertTrue(Media.rows(apps), Media.rows(apps).contains("主仆|附近的主人和仆人|打开"));
		assertFalse("an app of another class is listed", Media.rows(apps).contains("会客厅"));

		Media.clickRow(apps, "缘来是你");
		Activity description = Screens.next(entertainment);
		assertEquals(AppDescription.class, description.getClass());
		assertEquals("按生肖、血型和时辰看谁和你最有缘", Screens.<TextView>view(description, "desContent").getText().toString());
		TextView button = Screens.view(description, "statue");
		assertEquals("安装", button.getText().toString());
		Screens.click(description, "statue");
		assertTrue("not installed", Screens.waitFor(() -> "打开".equals(button.getText().toString()), 10000));
		assertEquals("42 ", myApps());

		// Opened by its URI (lianxi://app_42), which isyou's entry screen takes.
		Screens.click(description, "statue");
		Activity opened = Screens.next(description);
		assertNotNull("the app opens no screen; toast: " + Screens.latestToast(), opened);
		assertEquals(EnterActivity.class, opened.getClass());

		// One more from the newest apps, by its row's button.
		ListView newest = Media.inFragment(centre, AppNewestFrag.class, "list_install");
		Media.clickInRow(newest, "会客厅", "tv_install");
		assertTrue("not installed", Screens.waitFor(() -> Media.rows(newest).contains("会客厅|附近的会客厅|卸载"), 10000));
		assertEquals("42 58 ", myApps());

		// My apps (the grid, shown again) hold them beside the six fixed ones. In the nearby channel
		// the grid opens an app only where the device's position is stored: the first tap asks for it.
		Media.tab(main, 1);
		GridView grid = Media.appGrid(main);
		assertEquals(9, grid.getAdapter().getCount());
		Contacts.placeDevice(39.9, 116.4);
		Services.startRequested();
		Media.clickRow(grid, "缘来是你");
		assertEquals("请重新定位", Screens.latestToast());
		assertNull(Screens.next(main));
		assertTrue("the app stored no location", Screens.waitFor(() -> !LocationPrefs.isLocationEmpty(main), 20000));
		Media.clickRow(grid, "缘来是你");
		Activity again = Screens.next(main);
		assertNotNull("the grid's app opens no screen", again);
		assertEquals(EnterActivity.class, again.getClass());

		// Removed from the class's list, confirmed.
		assertTrue(Media.rows(apps), Media.rows(apps).contains("缘来是你|今天的缘分|卸载"));
		Media.clickInRow(apps, "缘来是你", "tv_install");
		Media.dialogButton(entertainment, "button1");
		assertTrue("not removed", Screens.waitFor(() -> Media.rows(apps).contains("缘来是你|今天的缘分|安装"), 10000));
		assertEquals("58 ", myApps());
		Media.tab(main, 1);
		grid = Media.appGrid(main);
		assertEquals(8, grid.getAdapter().getCount());
		assertEquals(-1, Media.rowWith(grid, "缘来是你"));
	}

	/** The app tab's banner of recommended apps, shown again after another tab, names the app of the page paged to. */
	@Test
	public void bannerPagesAfterAnotherTab() {
		Media.tab(main, 1);
		Media.appGrid(main);
		ViewPager banner = Screens.view(main, "pagerView");
		assertTrue("no banner", Screens.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2, 10000));
		banner.setCurrentItem(1, false);
		assertEquals("附近的会客厅", Screens.<TextView>view(main, "tv_num").getText().toString());
	}

	/** The removal asks first: cancelled, the app stays in my apps. */
	@Test
	public void cancelledRemovalKeepsTheApp() throws Exception {
		Activity centre = Media.openAppCentre(main);
		ListView classes = Media.inFragment(centre, AppClassifyFrag.class, "list_install");
		Media.clickRow(classes, "社交");
		Activity social = Screens.next(centre);
		ListView apps = Screens.view(social, "list_install");
		assertTrue(Screens.waitFor(() -> Media.rowWith(apps, "会客厅") >= 0, 10000));
		Media.clickInRow(apps, "会客厅", "tv_install");
		assertTrue("not installed", Screens.waitFor(() -> Media.rows(apps).contains("会客厅|附近的会客厅|卸载"), 10000));
		assertEquals("58 ", myApps());
		Media.clickInRow(apps, "会客厅", "tv_install");
		Media.dialogButton(social, "button2");
		assertTrue(Media.rows(apps), Media.rows(apps).contains("会客厅|附近的会客厅|卸载"));
		assertEquals("58 ", myApps());
	}

	/**
	 * The slide view (HonSlideViewAct, which the app centre is): a tab of its bar shows its
	 * page; a page swiped to checks its tab.
	 */
	@Test
	public void slideBarTabsAndPages() throws Exception {
		Activity centre = Media.openAppCentre(main);
		ViewPager pager = Screens.view(centre, "pager");
		RadioGroup tabs = Screens.view(centre, "segment_text");
		assertEquals(0, pager.getCurrentItem());
		tabs.getChildAt(1).performClick();
		Screens.idle(300);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(2);
		Screens.idle(300);
		assertTrue(((RadioButton) tabs.getChildAt(2)).isChecked());
		assertEquals("分类", ((RadioButton) tabs.getChildAt(2)).getText().toString());
	}

	/** A custom app's page and its my-apps screen, started without their app, close. */
	@Test
	public void customAppScreensWithoutTheirAppClose() throws Exception {
		assertTrue(Screens.start(new Intent(main, AppCustomListAct.class)).isFinishing());
		assertTrue(Screens.start(new Intent(main, AppCustomMyAct.class)).isFinishing());
	}

	/**
	 * A custom app's page (情景, the scene platform, AppCustomListAct, opened from the app centre):
	 * a scene of its list added to my apps, which its my-apps screen (AppCustomMyAct) lists and
	 * removes it from.
	 */
	@Test
	public void sceneAddedToMyAppsFromItsPlatform() throws Exception {
		Map<String, Object> scene = new HashMap<String, Object>();
		scene.put("title", "西湖夜跑");
		scene.put("info", "每晚八点");
		scene.put("logo", "/upload/1.jpg");
		scene.put("appType", 61);
		String[] created = new String[1];
		SceneHttpClient.send(SceneApi.getCreateSceneUrl(), scene, r -> created[0] = r, e -> created[0] = "", null);
		assertTrue("the scene was not created", Screens.waitFor(() -> created[0] != null && created[0].contains("200"), 10000));

		Activity centre = Media.openAppCentre(main);
		Media.clickRow(Media.inFragment(centre, AppClassifyFrag.class, "list_install"), "社交");
		Activity social = Screens.next(centre);
		ListView apps = Screens.view(social, "list_install");
		assertTrue(Screens.waitFor(() -> Media.rows(apps).contains("情景|身边的情景|打开"), 10000));
		Media.clickInRow(apps, "情景", "tv_install");
		Activity platform = Screens.next(social);
		assertEquals(AppCustomListAct.class, platform.getClass());
		ListView scenes = Screens.view(platform, "list_install");
		assertTrue("no scene listed", Screens.waitFor(() -> Media.rows(scenes).contains("西湖夜跑|安装"), 10000));
		Media.clickInRow(scenes, "西湖夜跑", "tv_install");
		assertTrue("not added", Screens.waitFor(() -> Media.rows(scenes).contains("西湖夜跑|卸载"), 10000));
		long sceneApp = SceneEndpoints.sceneAppOf("西湖夜跑");
		assertEquals(sceneApp + " ", myApps());

		Media.topBar(platform, 3);
		Activity mine = Screens.next(platform);
		assertEquals(AppCustomMyAct.class, mine.getClass());
		ListView listed = Media.inFragment(mine, AppCustomMyFrag.class, "list_install");
		assertTrue("my apps of the platform list no scene", Screens.waitFor(() -> Media.rowWith(listed, "西湖夜跑") >= 0, 10000));
		Media.clickInRow(listed, "西湖夜跑", "tv_install");
		Media.dialogButton(mine, "button1");
		assertTrue("not removed", Screens.waitFor(() -> Media.rowWith(listed, "西湖夜跑") < 0, 10000));
		assertEquals("", myApps());
		// turned, the screen keeps the one list it restores
		FragmentActivity turned = Robolectric.buildActivity(AppCustomMyAct.class, mine.getIntent()).setup().recreate().get();
		assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
	}
}
