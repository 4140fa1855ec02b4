/*
 * Drives the contacts tab's advanced search against a local server, starting each test from a
 * logged-in account that has just befriended one registered woman, 小红. openSearch opens the search
 * screen and waits for its filter rows. The tests then set filters, either on the search screen
 * itself or through the area list it starts for a result, and open a fresh result screen from the
 * top bar. With a single friend every check is binary: a filter either keeps 小红 in the result list
 * or drops her. befriend must run first, since it sets the main screen that every path starts
 * from.
 */
package com.valleren.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.valleren.activity.SelectArea2Activity;
import com.valleren.contact.Contacts;
import com.valleren.lx.help.search.SearchListFragAct;
import com.valleren.lx.help.search.SearchResultAct;
import com.valleren.start.Screens;
import com.valleren.start.Services;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search of one's contacts, from the contacts tab's 高级搜索. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * Main screen returned once the friendship is made; openSearch navigates from it, so it is
	 * only usable after befriend has run.
	 */
	private Activity main;

	@Before
	public void befriend() throws Exception {
		// Started before anything else, because the registration and the login below go through
		// it.
		Screens.startServer();
		String woman = Media.register("小红", 2, "1992");
		String me = Screens.newMobile();
		// Logs the new mobile in, then makes it a friend of the woman's account; the screen this
		// returns is where every test starts.
		main = Contacts.makeFriends(Contacts.loginToMain(me), me, woman);
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	private Activity openSearch() {
		Contacts.openDirectContacts(main);
		// Head item at index 2 of the direct contacts opens the search; the index is positional,
		// so another header order would open a different screen and fail the class check below.
		Contacts.openHeadItem(main, 2);
		Activity search = Screens.next(main);
		assertEquals(SearchListFragAct.class, search.getClass());
		ListView rows = Screens.view(search, "list");
		// The filter rows arrive after a load; the school row with its default 不限 shows they are
		// drawn. Rows are compared as "label|value" text, and the wait gives up after 10 seconds.
		assertTrue("no filter rows", Screens.waitFor(() -> Media.rows(rows).contains("学校|不限"), 10000));
		return search;
	}

	private Activity results(Activity search) {
		// Top-bar control 4 runs the search with the filters as they stand. Each call opens a new
		// result screen, so a second search in the same test sees the changed filters.
		Media.topBar(search, 4);
		Activity results = Screens.next(search);
		assertEquals(SearchResultAct.class, results.getClass());
		return results;
	}

	/** 女 finds the friend who is a woman; 男 finds nobody among the contacts. */
	@Test
	public void contactsByGender() {
		Activity search = openSearch();
		// The gender buttons live on the search screen, which stays under the result screens, so
		// both searches read its current choice.
		Screens.view(search, "girlBtn").performClick();
		ListView found = Screens.view(results(search), "list");
		assertTrue(Media.rows(found), Media.rows(found).contains("小红"));
		Screens.view(search, "boyBtn").performClick();
		ListView none = Screens.view(results(search), "list");
		assertTrue(Media.rows(none), !Media.rows(none).contains("小红"));
	}

	/**
	 * The position screens' area pick, where the search opens it (家乡): the city typed into the area list's search
	 * box, then picked, narrows the search to contacts from there (the stand-in keeps no home town, so
	 * none); "不限" lifts it again.
	 */
	@Test
	public void hometownPickedFromTheAreaList() {
		Activity search = openSearch();
		ListView rows = Screens.view(search, "list");
		Media.clickRow(rows, "家乡");
		Activity area = Screens.next(search);
		assertEquals(SelectArea2Activity.class, area.getClass());
		ListView cities = Screens.view(area, "country_lvcountry");
		assertTrue(Media.rows(cities), Media.rows(cities).contains("北京市"));
		// "ha" is in two syllables of 上海市 (shang, hai): the city is listed once
		Screens.type(area, "EditText_Search", "ha");
		// Counting the lines that contain 上海市 catches a city listed once per matching syllable.
		assertEquals(Media.rows(cities), 1, Media.rows(cities).lines().filter(r -> r.contains("上海市")).count());
		Screens.type(area, "EditText_Search", "杭州");
		assertTrue(Media.rows(cities), !Media.rows(cities).contains("北京市"));
		Media.clickRow(cities, "杭州市");
		// The area list was started for a result; returnResult hands its pick back to the search
		// screen, whose 家乡 row must then show the city.
		Media.returnResult(search, area);
		assertTrue(Media.rows(rows), Media.rows(rows).contains("家乡|杭州市"));
		ListView none = Screens.view(results(search), "list");
		assertTrue(Media.rows(none), !Media.rows(none).contains("小红"));

		// The second pass reopens the same row and picks 不限, which must bring the friend back into
		// the results.
		Media.clickRow(rows, "家乡");
		area = Screens.next(search);
		Media.clickRow(Screens.view(area, "country_lvcountry"), "不限");
		Media.returnResult(search, area);
		assertTrue(Media.rows(rows), Media.rows(rows).contains("家乡|不限"));
		ListView found = Screens.view(results(search), "list");
		assertTrue(Media.rows(found), Media.rows(found).contains("小红"));
	}
}
