/*
 * Each case starts from a fresh account on a new server, logged in and with the servant app
 * declared. The first re-declares through the me tab's declaration screen, checks the session,
 * writes a declaration in own words from the personal page and checks it is shown again after
 * reopening the page and after a relogin of the same mobile through switchTo. The second opens the
 * servant, task and hide entries, and checks hiding both in the default preferences and on the
 * server, through a visit to another account's page and that page's visitor list.
 */
package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.lx.servant.ui.me.declaration.DeclarationActivity;
import com.valleren.lx.servant.ui.me.hide.MeHideActivity;
import com.valleren.lx.servant.ui.me.servant.ServantActivity;
import com.valleren.lx.servant.ui.me.tasks.TaskPagerActivity;
import com.valleren.lx.servant.ui.personal.PersonalActivity;
import com.valleren.start.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Declarations, and the me tab's servant, tasks and hide entries (one account). */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
	private HomeActivity home;
	/**
	 * Reassigned by switchTo, since a relogin starts a new main screen.
	 */
	private Activity main;
	/**
	 * Kept so the same account can be logged in again through switchTo.
	 */
	private String mobile;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		mobile = Screens.newMobile();
		main = Screens.loginToMain(mobile, "secret88");
		home = Servant.openDeclared(main);
	}

	/** A re-declaration from the me tab (new tags and age group), and a declaration in one's own words, kept after the next login. */
	@Test
	public void reDeclarationAndCustomDeclaration() throws Exception {
		Screens.click(home, "me_declaration");
		Activity again = Screens.next(home);
		assertEquals(DeclarationActivity.class, again.getClass());
		// Two tags and one age group are picked; the session's tag list afterwards holds exactly
		// two entries.
		Screens.click(again, "ms_item_brand_103");
		Screens.click(again, "ms_item_brand_105");
		Screens.click(again, "ms_item_age_4");
		Servant.tapRight(Screens.<TopBar>view(again, "topbar"));
		// Polled because the save goes through the server; the session's age type changes only
		// after its answer.
		assertTrue("the re-declaration was not saved", Screens.waitFor(
				() -> "60后".equals(ServantSession.getInstance().getDeclaration().getInterestAgeType()), 20000));
		assertEquals("[活泼, 幽默]", ServantSession.getInstance().getDeclaration().getInterestLableTypes().toString());
		// The declaration screen finishes itself once saved.
		assertTrue(again.isFinishing());

		// The own page: its signature opens the declaration in one's own words.
		Screens.click(home, "personal_info_layout");
		Activity page = Screens.next(home);
		assertEquals(PersonalActivity.class, page.getClass());
		// The pause lets the personal page load before its signature is tapped.
		Screens.idle(1000);
		Screens.click(page, "signature");
		Activity custom = Screens.next(page);
		assertEquals(DeclarationActivity.class, custom.getClass());
		// text_layout is a WordCountEditText; the text goes into its inner EditText.
		WordCountEditText words = Screens.view(custom, "text_layout");
		words.getEditText().setText("我会做饭也会讲笑话");
		Servant.tapRight(Screens.<TopBar>view(custom, "topbar"));
		assertTrue("the declaration in own words was not saved", Screens.waitFor(custom::isFinishing, 20000));
		// The page is finished and opened again, so the shown text is loaded anew rather than left
		// over from the old screen.
		page.finish();
		Screens.click(home, "personal_info_layout");
		Activity again2 = Screens.next(home);
		assertTrue(Screens.waitFor(() -> Screens.joinedTexts(again2.getWindow().getDecorView()).contains("我会做饭也会讲笑话"), 20000));
		again2.finish();

		// It is kept after the next login.
		home = Servant.openDeclared(Servant.switchTo(main, mobile));
		Screens.click(home, "personal_info_layout");
		Activity later = Screens.next(home);
		assertTrue(Screens.waitFor(() -> Screens.joinedTexts(later.getWindow().getDecorView()).contains("我会做饭也会讲笑话"), 20000));
	}

	/** The me tab's servant list, task list and hiding. */
	@Test
	public void servantTasksAndHide() throws Exception {
		Screens.click(home, "me_servant");
		Activity servants = Screens.next(home);
		assertEquals(ServantActivity.class, servants.getClass());
		ListView list = Screens.view(servants, "listview");
		// Waits only for an adapter, since an empty list is expected.
		Screens.waitFor(() -> list.getAdapter() != null, 20000);
		assertEquals("a new account has no master yet", 0, list.getAdapter().getCount());
		servants.finish();

		Screens.click(home, "me_activity");
		Activity tasks = Screens.next(home);
		assertEquals(TaskPagerActivity.class, tasks.getClass());
		tasks.finish();

		Screens.click(home, "hide_mode");
		Activity hide = Screens.next(home);
		assertEquals(MeHideActivity.class, hide.getClass());
		Screens.click(hide, "invisible_to_all");
		assertTrue("hiding was not saved", Screens.waitFor(
				() -> PreferenceManager.getDefaultSharedPreferences(hide).getInt("hide_mode_sp", 0) != 0, 20000));
		assertEquals(View.VISIBLE, Screens.view(hide, "right_image2").getVisibility());
		// The server holds it: a hidden account's visit (to the page of the next account number) is not listed.
		java.util.Map<String, Object> other = new java.util.HashMap<String, Object>();
		// toUid is own id plus one; that page is visited with command 10001003, then its visitor
		// list is read with command 10001010 using the same map.
		other.put("toUid", Servant.me() + 1);
		other.put("pageNum", 1);
		other.put("pageSize", 10);
		assertEquals("1", Servant.call(10001003, other).errorCode);
		assertEquals("hiding not held by the server", 0, Servant.json(10001010, other).getAsJsonObject("result").getAsJsonArray("list").size());
		Screens.click(hide, "visible_to_all");
		assertTrue("showing again was not saved", Screens.waitFor(
				() -> PreferenceManager.getDefaultSharedPreferences(hide).getInt("hide_mode_sp", 1) == 0, 20000));
		// The same query now lists one entry, the visit made while hidden.
		assertEquals("showing not held by the server", 1, Servant.json(10001010, other).getAsJsonObject("result").getAsJsonArray("list").size());
	}
}
