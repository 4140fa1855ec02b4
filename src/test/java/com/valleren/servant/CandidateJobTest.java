/*
 * Runs the candidate flow against a freshly started server: a woman registers, declares and
 * becomes the master id, then a man registers, switches in and applies through the servant app's
 * own call. She switches back and acts on the candidates screen, and the servant list then shows
 * him. The second case has two men apply and checks that agreeing to both rows quickly clears
 * both. Servant.switchTo logs the current account out, so main and home are reassigned from each
 * switch and the master id is read before any switch.
 */
package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.detail.ApplyReq;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.lx.servant.ui.me.candidate.CandidatePagerActivity;
import com.valleren.lx.servant.ui.me.servant.ServantActivity;
import com.valleren.start.Screens;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** A man applies to be a woman's servant; she picks him among her candidates. */
@RunWith(RobolectricTestRunner.class)
// The first case opens the servant app on a fresh session (its declaration panel), so it runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CandidateJobTest {

	@Test
	public void aCandidateAppliesAndTheMasterPicksHim() throws Exception {
		Screens.startServer();
		String woman = Screens.newMobile();
		Servant.registerWoman(woman);
		Activity main = Servant.login(woman);
		HomeActivity home = Servant.open(main);
		Servant.declare(home, "ms_item_brand_102", "ms_item_age_3");
		// Read right after her login, so this is her account id; after the next switchTo, me()
		// returns the man's id instead.
		long master = Servant.me();

		// The man applies (the servant app's own call, as his personal-page dialog sends it).
		String man = Screens.newMobile();
		// The man is registered from her main screen while she is still logged in; only switchTo
		// makes him the current account.
		Screens.register(main, man, "secret88");
		main = Servant.switchTo(main, man);
		home = Servant.open(main);
		Servant.declare(home, "ms_item_brand_101", "ms_item_age_2");
		ApplyReq apply = new ApplyReq();
		apply.setMasterUid(master);
		TopicContent words = new TopicContent();
		words.setMsg("请收下我");
		apply.setRequestContent(words);
		// "1" is the code the cases take as success; the same request object is sent twice, so the
		// only difference in the second call is that the first is still waiting.
		assertEquals("1", Servant.call(10001102, apply).errorCode);
		// Applying twice while the first waits is refused.
		ApiAbstractResponse again = Servant.call(10001102, apply);
		assertEquals("10004", again.errorCode);

		// The woman sees him among her candidates and agrees.
		main = Servant.switchTo(main, woman);
		// openDeclared, not open: the relogin leaves the session without a declaration, so the
		// panel is filled before the me tab is used.
		home = Servant.openDeclared(main);
		Screens.click(home, "me_candidate");
		Activity candidates = Screens.next(home);
		assertEquals(CandidatePagerActivity.class, candidates.getClass());
		// The screen's "listview" is a pull-to-refresh wrapper; getRefreshableView gives the inner
		// ListView whose adapter holds the rows.
		ListView list = ((com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView) Screens.view(candidates, "listview")).getRefreshableView();
		// The adapter holds one row besides the candidates (two candidates give 3 in the second
		// case), so one candidate makes the count 2 and sits at position 1.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 20000);
		assertTrue("no candidate listed", list.getAdapter() != null && list.getAdapter().getCount() > 1);
		// getView with no convertView builds a fresh row for position 1, whose agree button is
		// clicked without the row being attached to the list.
		android.view.View item = list.getAdapter().getView(1, null, list);
		String row = Screens.joinedTexts(item);
		assertTrue(row, row.contains("小明"));
		Servant.viewIn(item, "agree_img").performClick();
		// A count back at 1 means only the extra row is left.
		Screens.waitFor(() -> list.getAdapter().getCount() == 1, 20000);
		assertEquals("the agreed candidate stays listed", 1, list.getAdapter().getCount());

		// He is her servant now.
		candidates.onBackPressed();
		Screens.click(home, "me_servant");
		Activity servants = Screens.next(home);
		assertEquals(ServantActivity.class, servants.getClass());
		ListView mine = Screens.view(servants, "listview");
		Screens.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() > 0, 20000);
		// Servant.rows joins every row's texts, so the name is found wherever it sits.
		String shown = Servant.rows(mine);
		assertTrue(shown, shown.contains("小明"));
	}

	@Test
	public void twoCandidatesAgreedBeforeTheFirstReplyBothLeaveTheList() throws Exception {
		Screens.startServer();
		String woman = Screens.newMobile();
		Servant.registerWoman(woman);
		Activity main = Servant.login(woman);
		HomeActivity home = Servant.openDeclared(main);
		// Taken before the loop, since each round switches the logged-in account to a new man.
		long master = Servant.me();
		// Two men apply.
		for (String name : new String[] { "小明", "小刚" }) {
			String man = Screens.newMobile();
			// This overload also takes a display name, so the two applications can be told apart.
			Screens.register(main, man, "secret88", name);
			main = Servant.switchTo(main, man);
			// Each man opens the servant app, declaring if unset, before applying; the returned
			// home is not kept.
			Servant.openDeclared(main);
			ApplyReq apply = new ApplyReq();
			apply.setMasterUid(master);
			// No request content is set here, unlike the first case, and the apply still answers
			// "1".
			assertEquals("1", Servant.call(10001102, apply).errorCode);
		}

		// She agrees to the first row and, before its reply is shown, to the second.
		main = Servant.switchTo(main, woman);
		home = Servant.openDeclared(main);
		Screens.click(home, "me_candidate");
		Activity candidates = Screens.next(home);
		ListView list = ((com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView) Screens.view(candidates, "listview")).getRefreshableView();
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2, 20000);
		// 3 rows: the extra row plus both candidates.
		assertEquals("both candidates listed", 3, list.getAdapter().getCount());
		// Both rows are built before any click, so the second view comes from the two-candidate
		// list even after the first agree changes the adapter.
		android.view.View first = list.getAdapter().getView(1, null, list);
		android.view.View second = list.getAdapter().getView(2, null, list);
		Servant.viewIn(first, "agree_img").performClick();
		// The pause lets the first agree go out; the second click then lands while the first
		// answer may still be pending.
		Thread.sleep(1500);
		Servant.viewIn(second, "agree_img").performClick();
		// The count reaches 1 only when both agreed rows have gone.
		Screens.waitFor(() -> list.getAdapter().getCount() == 1, 20000);
		assertEquals("both agreed candidates leave the list", 1, list.getAdapter().getCount());
	}
}
