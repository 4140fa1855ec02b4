/*
 * Logs in against the local server and opens the main screen's contacts tab. It taps the search
 * header inside the list and checks that the search overlay shows its box and cancel button. It
 * then cancels and opens the search again. Ids are resolved by name through getIdentifier. The
 * overlay's views are looked up once and checked on both openings, so the second check shows the
 * same views coming back.
 */
package com.valleren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.valleren.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search bar (layout layout_searchbar_help, laid out for SearchEditBox and the
 * custom-app list) on the screen of the first commit that shows it: the contacts tab of MainAct.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchBarTest {

	@Test
	public void contactsSearchBarOpensAndCancels() throws Exception {
		Screens.startServer();
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		TabWidget tabs = main.findViewById(android.R.id.tabs);
		// Tab 3 is the contacts tab.
		tabs.getChildTabViewAt(3).performClick();
		Screens.idle(500);

		View list = Screens.view(main, "list");
		// The header is searched for within the list, so only the list's own search_wrapper
		// matches.
		View header = ((ViewGroup) list).findViewById(main.getResources().getIdentifier("search_wrapper", "id",
				main.getPackageName()));
		int cancelId = main.getResources().getIdentifier("cancelBtn", "id", main.getPackageName());
		// Before the search opens, the cancel button beside the header is hidden.
		assertEquals(View.GONE, ((View) header.getParent()).findViewById(cancelId).getVisibility());
		header.performClick();
		View overlay = Screens.view(main, "search_list");
		View cancel = overlay.findViewById(cancelId);
		View box = overlay.findViewById(main.getResources().getIdentifier("EditText_Search", "id", main.getPackageName()));
		assertTrue("the search bar opened no search box", Screens.waitFor(() -> cancel.isShown() && box.isShown(), 5000));
		// Dumps the view tree to standard output, so a failure can be read against the screen's
		// state.
		Screens.print(main, System.out);

		cancel.performClick();
		// Cancel hides the whole overlay, not just the box.
		assertTrue("cancel left the search list open", Screens.waitFor(() -> overlay.getVisibility() == View.GONE, 5000));
		// searching again opens the list that the cancel hid
		header.performClick();
		assertTrue("the second search opened no search list", Screens.waitFor(() -> cancel.isShown() && box.isShown(), 5000));
	}
}
