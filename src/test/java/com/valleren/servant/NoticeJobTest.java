/*
 * A man applies to a woman through the apply call; when she logs back in, the requested services
 * are started and must post a notification. Its content intent is started as a screen, the notice
 * row is found and clicked, and the servant app's home must open. After declaring, the candidates
 * entry must count the notice and open the candidates pager. Services are stopped after every case
 * so none keep running into later cases.
 */
package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lx.servant.model.detail.ApplyReq;
import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.lx.servant.ui.me.candidate.CandidatePagerActivity;
import com.valleren.start.Screens;
import com.valleren.start.Services;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pushed notice (an application) opens the servant app and its screen. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

	@After
	public void stopServices() {
		Services.stopAll();
	}

	@Test
	public void anApplicationIsPushedAndOpensTheCandidates() throws Exception {
		Screens.startServer();
		String woman = Screens.newMobile();
		Servant.registerWoman(woman);
		Activity main = Servant.login(woman);
		// Only the declaration matters here, so the home is closed straight away.
		Servant.openDeclared(main).finish();
		long master = Servant.me();

		String man = Screens.newMobile();
		Screens.register(main, man, "secret88");
		main = Servant.switchTo(main, man);
		Servant.openDeclared(main).finish();
		ApplyReq apply = new ApplyReq();
		apply.setMasterUid(master);
		assertEquals("1", Servant.call(10001102, apply).errorCode);

		// She logs in again; the push service gets the notice waiting for her.
		main = Servant.switchTo(main, woman);
		// Started after the relogin, so the notice waiting for her account is what the services
		// receive.
		Services.startRequested();
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue("no notification", Screens.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 20000));
		Notification pushed = shadowOf(nm).getAllNotifications().get(0);
		// getSavedIntent gives the intent inside the notification's PendingIntent; starting it
		// opens the notice list as a tap on the notification would.
		Activity list = Screens.start(shadowOf(pushed.contentIntent).getSavedIntent());
		ListView items = Screens.view(list, "listView1");
		assertTrue("the notice is not listed", Screens.waitFor(() -> Servant.rows(items).contains("小明申请做你的仆人"), 20000));
		// The loop keeps the index of the last row holding the notice; the wait above makes sure
		// one exists.
		int row = -1;
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			row = Screens.joinedTexts(items.getAdapter().getView(i, null, items)).contains("小明申请做你的仆人") ? i : row;
		}
		// The row's view is passed along with its index as both position and id.
		items.performItemClick(items.getAdapter().getView(row, null, items), row, row);
		Activity home = Screens.next(list);
		assertNotNull("the notice opens no screen", home);
		assertEquals(HomeActivity.class, home.getClass());
		// The relogin left the declaration unset, so the home opened from the notice shows the
		// panel first.
		Servant.declare(home, "ms_item_brand_101", "ms_item_age_2");
		// The notice is counted on the me tab's candidates entry, which opens the candidates.
		TextView candidates = Screens.view(home, "me_candidate");
		// The entry's text ends in "(1)" once one notice is counted.
		assertTrue("the notice is not counted: " + candidates.getText(), Screens.waitFor(() -> candidates.getText().toString().endsWith("(1)"), 20000));
		Screens.click(home, "me_candidate");
		Activity opened = Screens.next(home);
		assertEquals(CandidatePagerActivity.class, opened.getClass());
	}
}
