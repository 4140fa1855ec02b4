/*
 * Before each case a fresh account is logged in on a new server. The case opens the servant app,
 * where no declaration exists yet: confirming with no tag shows a toast, then a tag and an age
 * group are declared and read back from ServantSession. The home's pager shows page 0 with the
 * topic list, and the top bar's right button moves it to page 1, the me tab, which shows the name
 * and declared tag.
 */
package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.view.CustomViewPager;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.start.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The servant app's home (its first declaration, then the task list and the me tab). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
	/**
	 * The logged-in account's main screen, set anew by logIn before each case.
	 */
	private Activity main;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
	}

	@Test
	public void firstDeclarationThenTheTaskListAndMe() throws Exception {
		HomeActivity home = Servant.open(main);
		// No declaration yet: the home shows the declaration panel first; confirming without a tag is refused.
		Screens.click(home, "ms_confirm");
		// latestToast returns the newest toast's text, compared exactly.
		assertEquals("未选标签", Screens.latestToast());
		Servant.declare(home, "ms_item_brand_101", "ms_item_age_2");
		// The age group clicked on the panel is read back from the session as its age-type string,
		// showing the choice reached the session.
		assertEquals("80后", ServantSession.getInstance().getDeclaration().getInterestAgeType());
		CustomViewPager pager = Screens.view(home, "pager");
		assertEquals(0, pager.getCurrentItem());
		// joinedTexts gathers every text under page 0's view.
		String nearby = Screens.joinedTexts(pager.getChildAt(0));
		assertTrue(nearby, nearby.contains("主仆"));
		assertEquals(View.VISIBLE, Screens.view(home, "topiclistview").getVisibility());
		// The top bar's right button goes to the me tab, with the account's name and declared tag.
		Servant.tapRight(Servant.<TopBar>viewIn(pager.getChildAt(0), "topbar"));
		assertEquals(1, pager.getCurrentItem());
		String me = Screens.joinedTexts(pager.getChildAt(1));
		assertTrue(me, me.contains("小明") && me.contains("温柔") && me.contains("我的主人"));
	}
}
