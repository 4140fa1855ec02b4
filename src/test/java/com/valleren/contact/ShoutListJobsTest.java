/*
 * Shout lists as two accounts see them. Each test starts the server and places the device at fixed
 * coordinates. It then posts shouts through FeedJobsTest, switches accounts with
 * Contacts.switchTo, and checks both what the list screens show and what the server endpoints
 * recorded. openPersonShouts waits until the details' shout row can be tapped before it opens
 * PersonMShoutListAct. accountOf turns a mobile number into an id through the app's own search
 * call. All services stop after each test, so one test's background calls do not reach the next.
 */
package com.valleren.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valleren.authorization.AuthorizationContactAct;
import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.contact.ContactApi;
import com.valleren.lx.help.feed.AccessApplicationRecordActivity;
import com.valleren.lx.help.feed.PersonMShoutListAct;
import com.valleren.lx.help.feed.ReplyShout;
import com.valleren.lx.help.feed.ShoutGridAdapter;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ContactEndpoints;
import com.valleren.stubserver.FeedEndpoints;
import com.valleren.view.TopBar;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** One's own shouts, a person's shouts, the feed as a grid, the feed blacklist, the access records. */
@RunWith(RobolectricTestRunner.class)
public class ShoutListJobsTest {
	@Before
	public void start() {
		Screens.startServer();
		// Fixed coordinates make every run see the feeds from the same place.
		Contacts.placeDevice(30.25, 120.16);
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** The shout list of a person's details ("我的动态" / "TA的动态"): PersonMShoutListAct. */
	static ListView openPersonShouts(Activity details) {
		// The row gets its listener only after the details have loaded.
		assertTrue("the details show no shouts", Screens.waitFor(() -> Screens.view(details, "ll_feed").hasOnClickListeners(), 10000));
		Screens.click(details, "ll_feed");
		Activity list = Screens.next(details);
		assertEquals(PersonMShoutListAct.class, list.getClass());
		Screens.idle(500);
		Contacts.allowLocation();
		return Screens.view(list, "list");
	}

	/** The account id of a mobile number, as the app's own account search answers it. */
	static long accountOf(String mobile) throws Exception {
		// The search runs as the logged-in account. getLong throws if the answer has no "a" field,
		// which fails the test.
		return Screens.call(l -> ContactApi.searchAccount(LXApplication.getInstance().getAccountId(), -1,
				RuntimeEnvironment.getApplication(), mobile, l)).getLong("a");
	}

	/**
	 * A's own details list all of A's shouts ("我的动态"); B, who finds A by number, sees in A's
	 * details only those that A shares with everyone ("TA的动态").
	 */
	@Test
	public void ownShoutsAndAPersonsShoutsAsItsShareRangeLets() throws Exception {
		String mobileB = Contacts.registerOther();
		String mobileA = Screens.newMobile();
		Activity main = Contacts.loginToMain(mobileA);
		// The second argument is the share range: the asserts below show that 2 reaches B and 3
		// stays with the author.
		FeedJobsTest.post("大家都能看", 2);
		FeedJobsTest.post("只给自己看", 3);

		Screens.click(main, "iv_head_logo");
		ListView mine = openPersonShouts(Screens.next(main));
		// The message carries the list's rows, so a failure shows what was there.
		assertTrue("my shouts: " + Contacts.rows(mine), Screens.waitFor(
				() -> Contacts.rowWith(mine, "大家都能看") >= 0 && Contacts.rowWith(mine, "只给自己看") >= 0, 10000));

		// switchTo logs A out and B in, and destroys A's screens so that they make no more calls
		// as A.
		Activity mainB = Contacts.switchTo(main, mobileB);
		ListView theirs = openPersonShouts(Contacts.openDetailsBySearch(mainB, mobileA));
		assertTrue(Screens.waitFor(() -> Contacts.rowWith(theirs, "大家都能看") >= 0, 10000));
		// This is checked only after the public shout has shown, so the list has loaded by the
		// time the private one's absence is asserted.
		assertEquals(-1, Contacts.rowWith(theirs, "只给自己看"));
	}

	/** The feed tab's layout button shows the feed as a grid (ShoutGridAdapter); a cell opens its shout. */
	@Test
	public void feedTabShowsItsShoutsAsAGrid() throws Exception {
		Activity main = Contacts.loginToMain(Screens.newMobile());
		FeedJobsTest.post("大家好", 2);
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
		Screens.idle(500);
		Contacts.allowLocation();
		ListView feed = Screens.view(main, "list");
		assertTrue(Screens.waitFor(() -> Contacts.rowWith(feed, "大家好") >= 0, 10000));

		Screens.click(main, "button_change_layout");
		// A list with headers wraps its adapter in a HeaderViewListAdapter, so both forms are
		// accepted.
		assertTrue(feed.getAdapter() instanceof ShoutGridAdapter
				|| ((android.widget.HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter() instanceof ShoutGridAdapter);
		// The first row after the headers, built from the adapter; its first child is the row's
		// first cell.
		ViewGroup row = (ViewGroup) feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed);
		// performClick returns true only when a click listener ran.
		assertTrue(row.getChildAt(0).performClick());
		assertNotNull("the grid's cell opens no shout", Screens.waitForStarted(main, 10000));
		assertEquals(ReplyShout.class, Screens.next(main).getClass());
	}

	/**
	 * The authorization centre's "不让Ta看我的" (AuthorizationContactAct) lists the accounts kept
	 * from one's shouts, here B, put there through the app's own call; removing B there leaves the
	 * stand-in's list empty.
	 */
	@Test
	public void feedBlacklistListsTheBlockedAndLetsThemBack() throws Exception {
		String mobileB = Contacts.registerOther();
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		long b = accountOf(mobileB);
		// The block is set through the API call directly, not through a screen, and the test
		// expects the answer "1".
		assertEquals("1", Contacts.answer(l -> ShoutAuthorizationApi.setAuthList(RuntimeEnvironment.getApplication(), a,
				"blacklist", String.valueOf(b), l)));
		// The server then lists exactly B, and nobody else, in A's "blacklist".
		assertEquals(Collections.singletonList(b), ContactEndpoints.authListOf(a, "blacklist"));

		Screens.click(main, "fl_channel_direct");
		Activity settings = Screens.openSettings(main);
		Contacts.clickRow(Screens.view(settings, "advancedFunList"), "授权中心");
		Activity centre = Screens.next(settings);
		Contacts.clickRow(Screens.view(centre, "list"), "不让Ta看我的");
		Activity blocked = Screens.next(centre);
		assertEquals(AuthorizationContactAct.class, blocked.getClass());
		ListView list = Screens.view(blocked, "list");
		assertTrue("B is not listed", Screens.waitFor(() -> Contacts.rowWith(list, "小红") >= 0, 10000));
		// The row is rebuilt from the adapter so that its button carries its listener.
		View row = list.getAdapter().getView(Contacts.rowWith(list, "小红"), null, list);
		row.findViewById(Contacts.id(blocked, "btn_exchange")).performClick();
		Screens.idle(300);
		// Removing asks for a confirmation; button1 of that latest dialog confirms.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(Contacts.id(blocked, "button1")).performClick();
		// Success is judged by the server's list becoming empty, not by the screen.
		assertTrue("B is still kept from the shouts", Screens.waitFor(() -> ContactEndpoints.authListOf(a, "blacklist").isEmpty(), 10000));
	}

	/**
	 * B asks to see A's limited shout (受限访问) from the feed; A finds the application in the
	 * shout's access records (访问申请记录) and lets B in, which the stand-in holds.
	 */
	@Test
	public void limitedShoutIsAskedForAndLetInFromTheAccessRecords() throws Exception {
		String mobileB = Contacts.registerOther();
		String mobileA = Screens.newMobile();
		Activity main = Contacts.loginToMain(mobileA);
		// The returned shout id is the key for the applications that the server records later.
		long id = FeedJobsTest.post("要批准才能看", 2, 1);

		Activity mainB = Contacts.switchTo(main, mobileB);
		// B's id is read after the switch, while B is the logged-in account.
		long b = LXApplication.getInstance().getAccountId();
		((ViewGroup) mainB.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
		Screens.idle(500);
		Contacts.allowLocation();
		ListView feed = Screens.view(mainB, "list");
		assertTrue("the feed does not show A's shout: " + Contacts.rows(feed), Screens.waitFor(() -> Contacts.rowWith(feed, "小明") >= 0, 10000));
		Contacts.clickRow(feed, "小明");
		// Tapping the limited shout brings up a dialog instead of opening it, and its button1
		// sends the application.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains("此条动态需要对方批准才能访问。"));
		ask.findViewById(Contacts.id(mainB, "button1")).performClick();
		assertTrue("the application did not reach the stand-in", Screens.waitFor(
				() -> FeedEndpoints.applicationsTo(id).equals(Collections.singletonList(String.valueOf(b))), 10000));
		// This is polled because the toast appears only after the server answers.
		assertTrue("the application waits for A: " + Screens.latestToast(), Screens.waitFor(() -> "发送申请成功".equals(Screens.latestToast()), 10000));

		Activity mainA = Contacts.switchTo(mainB, mobileA);
		Activity detail = FeedJobsTest.openShout(FeedJobsTest.openAppFeed(mainA), "要批准才能看");
		Screens.tap(Screens.<TopBar>view(detail, "topbar").getButtonLayout(4));
		Contacts.pickMenuItem("访问申请记录");
		Activity records = Screens.next(detail);
		assertEquals(AccessApplicationRecordActivity.class, records.getClass());
		ListView applications = Screens.view(records, "pushListView");
		assertTrue(Screens.waitFor(() -> Contacts.rowWith(applications, "小红") >= 0, 10000));
		View row = applications.getAdapter().getView(Contacts.rowWith(applications, "小红"), null, applications);
		row.findViewById(Contacts.id(records, "authorize")).performClick();
		Contacts.pickMenuItem("批准本次访问申请");
		// Confirms the approval in the dialog that the menu choice raised.
		ShadowDialog.getLatestDialog().findViewById(Contacts.id(records, "button1")).performClick();
		assertTrue("B was not let in", Screens.waitFor(
				() -> FeedEndpoints.applicationsTo(id).equals(Collections.singletonList(b + " let in")), 10000));
	}
}
