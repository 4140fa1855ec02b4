package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.valleren.lx.servant.ui.me.servant.ServantActivity;
import com.valleren.lx.servant.ui.personal.ImpressActivity;
import com.valleren.lx.servant.ui.personal.PersonalActivity;
import com.valleren.lx.servant.ui.personal.RecentVisitActivity;
import com.valleren.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The personal page, with impressions and recent visits. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobTest {

	@Test
	public void personalPageImpressionAndVisit() throws Exception {
		Servant.Pair p = Servant.pair();
		// The master opens her servant's page from her servant list.
		Screens.click(p.home, "me_servant");
		Activity servants = Screens.next(p.home);
		assertEquals(ServantActivity.class, servants.getClass());
		ListView list = Screens.view(servants, "listview");
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
		// the relationship agreed just now has its term (seven days) left
		String row = Servant.rows(list);
		assertTrue(row, row.matches("(?s).*主仆关系还剩16[78]小时.*"));
		list.getAdapter().getView(0, null, list).performClick();
		Screens.idle(300);
		Activity page = Screens.next(servants);
		assertEquals(PersonalActivity.class, page.getClass());
		assertTrue(Screens.waitFor(() -> Screens.joinedTexts(page.getWindow().getDecorView()).contains("小明"), 20000));

		// She gives him an impression: the page's "+" opens the impressions; one is picked and confirmed.
		Screens.click(page, "add_impress");
		Activity impress = Screens.next(page);
		assertEquals(ImpressActivity.class, impress.getClass());
		View select = Screens.view(impress, "impressSelectView");
		int gridId = impress.getResources().getIdentifier("grid_view", "id", impress.getPackageName());
		assertTrue("no impressions shown", Screens.waitFor(() -> select.findViewById(gridId) != null, 20000));
		GridView grid = select.findViewById(gridId);
		View item = grid.getAdapter().getView(0, null, grid);
		Servant.viewIn(item, "image").performClick();
		Servant.tapRight(Screens.view(impress, "topbar"));
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull("no confirmation", confirm);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(() -> "添加印象成功".equals(Screens.latestToast()), 20000));
		impress.finish();
		page.finish();
		servants.finish();

		// He sees her among his recent visitors, and the impression on his own page.
		p.main = Servant.switchTo(p.main, p.man);
		p.home = Servant.openDeclared(p.main);
		Screens.click(p.home, "personal_info_layout");
		Activity own = Screens.next(p.home);
		GridView visits = Screens.view(own, "visitGrid");
		assertTrue("no recent visitor", Screens.waitFor(() -> visits.getAdapter() != null && visits.getAdapter().getCount() > 0, 20000));
		GridView impressions = Screens.view(own, "impressGrid");
		assertTrue("no impression", Screens.waitFor(() -> impressions.getAdapter() != null && impressions.getAdapter().getCount() > 0, 20000));
		// The recent visitors' screen. Its rows are read as the list lays them out, from before the
		// first page is asked for: an empty second page, asked for as soon as the first shows,
		// replaces it, as the screen's listener does.
		Screens.click(own, "visitGridArrow");
		Intent opened = shadowOf(own).getNextStartedActivity();
		assertEquals(RecentVisitActivity.class.getName(), opened.getComponent().getClassName());
		ActivityController<RecentVisitActivity> controller = Robolectric.buildActivity(RecentVisitActivity.class, opened)
				.create().start();
		ListView rows = Screens.<com.valleren.lx.servant.ui.PageListView<?>>view(controller.get(), "listview").getListView();
		StringBuilder shown = new StringBuilder();
		rows.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				shown.append(Screens.joinedTexts(child));
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
		controller.postCreate(null).resume().visible();
		boolean listed = Screens.waitFor(() -> shown.toString().contains("小红"), 20000);
		assertTrue("her visit is not listed", listed);
	}
}
