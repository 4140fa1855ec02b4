/*
 * Starts from Servant.pair, a master and her agreed servant, switches to the man and works through
 * his daily-task screen. The servant list is opened first so the relationships are loaded, then
 * the sign-in row is picked up and the greeting row opens a page that keeps an empty line back and
 * sends a typed one. Robolectric delivers no activity result by itself, so the greeting's result
 * is handed back to the daily screen before its row is checked. Finally the server's own daily
 * list (command 10002020) must mark both rows as received.
 */
package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valleren.lx.servant.ui.daily.DailyTaskActivity;
import com.valleren.lx.servant.ui.daily.GreetActivity;
import com.valleren.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily tasks (the day's sign-in picked up) and the greeting to one's master. */
@RunWith(RobolectricTestRunner.class)
public class DailyJobTest {

	@Test
	public void signInAndGreetTheMaster() throws Exception {
		// pair ends logged in as the woman, so the first step switches to the man.
		Servant.Pair p = Servant.pair();
		p.main = Servant.switchTo(p.main, p.man);
		p.home = Servant.openDeclared(p.main);
		// He looks at his master first (the servant list loads the relationships the greeting goes by).
		Screens.click(p.home, "me_servant");
		Activity servants = Screens.next(p.home);
		ListView masters = Screens.view(servants, "listview");
		assertTrue(Screens.waitFor(() -> masters.getAdapter() != null && masters.getAdapter().getCount() > 0, 20000));
		assertTrue(Servant.rows(masters).contains("小红"));
		// Finishing returns to the home, where the daily_task entry is clicked next.
		servants.finish();
		Screens.click(p.home, "daily_task");
		Activity daily = Screens.next(p.home);
		assertEquals(DailyTaskActivity.class, daily.getClass());
		ListView list = Screens.view(daily, "id_base_list");
		// More than 3 rows are needed because the greeting row is read at position 3.
		assertTrue("no daily tasks", Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3, 20000));
		String rows = Servant.rows(list);
		assertTrue(rows, rows.contains("每日签到") && rows.contains("向女主请安"));

		// The day's sign-in is done by opening the list; its flowers are picked up.
		Servant.viewIn(list.getAdapter().getView(0, null, list), "daily_task_pick_up").performClick();
		// The row is rebuilt on every poll, so the check reads the adapter's current data rather
		// than an old view.
		assertTrue("the sign-in was not picked up", Screens.waitFor(
				() -> Screens.joinedTexts(list.getAdapter().getView(0, null, list)).contains("已签到"), 20000));

		// The greeting: its page, a line to the master, sent.
		Servant.viewIn(list.getAdapter().getView(3, null, list), "daily_task_pick_up").performClick();
		Screens.idle(300);
		// Peeked, not consumed, before Screens.next, because receiveResult below needs this same
		// started intent.
		Intent started = shadowOf(daily).peekNextStartedActivity();
		Activity greet = Screens.next(daily);
		assertEquals(GreetActivity.class, greet.getClass());
		Screens.click(greet, "ms_greed_send");
		// With no text, the send click leaves the page open.
		assertTrue("an empty greeting is not sent", !greet.isFinishing());
		Screens.type(greet, "ms_greed_content", "主人早安");
		Screens.click(greet, "ms_greed_send");
		assertTrue(greet.isFinishing());
		// Passes the greeting page's result code and data back as the daily screen's
		// onActivityResult input, which updates row 3.
		shadowOf(daily).receiveResult(started, shadowOf(greet).getResultCode(), shadowOf(greet).getResultIntent());
		assertTrue("the greeting was not sent", Screens.waitFor(
				() -> Screens.joinedTexts(list.getAdapter().getView(3, null, list)).contains("已打招呼"), 20000));
		// The rows change on the app's side at once; the server holds both (sign-in 101 and greeting 104 received).
		com.google.gson.JsonArray held = Servant.json(10002020, null).getAsJsonObject("result").getAsJsonArray("dailyActivities");
		// Index 0 and 3 of the server's list are checked as the same rows as list positions 0 and
		// 3; isReceive 1 counts as received.
		assertEquals("sign-in not picked up on the server", 1, held.get(0).getAsJsonObject().get("isReceive").getAsInt());
		assertEquals("greeting not held by the server", 1, held.get(3).getAsJsonObject().get("isReceive").getAsInt());
	}
}
