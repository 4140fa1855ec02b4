package com.valleren.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valleren.model.FunItem;
import com.valleren.start.Screens;
import com.valleren.view.TopBar;

/** The settings as a user opens them: own logo on MainAct, own details, the top bar's right button. */
final class Settings {
	private Settings() {
	}

	static Activity open(Activity main) {
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		Screens.tap(Screens.<TopBar>view(me, "topbar").getButtonLayout(4));
		Activity settings = Screens.next(me);
		assertNotNull("the own details open no settings", settings);
		return settings;
	}

	/** Taps the row of a FunItem list (settings, message settings, about) that shows this text. */
	static void item(Activity screen, String listId, String text) {
		ListView list = Screens.view(screen, listId);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof FunItem && text.equals(((FunItem) item).getText())) {
				list.performItemClick(null, i, i);
				Screens.idle(300);
				return;
			}
		}
		assertTrue("no row " + text, false);
	}

	/** Taps a row of the settings list. */
	static void item(Activity settings, String text) {
		item(settings, "advancedFunList", text);
	}

	static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
