/*
 * Test helpers that read a screen's shown texts through Screens.texts on the window's decor view,
 * and find views by resource id name with a walk that respects visibility.
 */
package com.valleren.im;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valleren.start.Screens;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its shown text views. */
final class Views {
	private Views() {
	}

	static List<String> texts(Activity activity) {
		return Screens.texts(activity.getWindow().getDecorView());
	}

	static boolean shows(Activity activity, String text) {
		return texts(activity).contains(text);
	}

	/** The texts of a list's rows, as its adapter makes them (laid out or not). */
	static List<String> rows(AdapterView<?> list) {
		List<String> found = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			found.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
		}
		return found;
	}

	/** Whether a shown view has this id (list rows repeat ids: any of them). */
	static boolean showsView(Activity activity, String idName) {
		return shown(activity.getWindow().getDecorView(),
				activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
	}

	private static boolean shown(View v, int id) {
		// A view that is not VISIBLE hides its whole subtree, so the walk returns before its id or
		// children are checked.
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v.getId() == id) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shown(((ViewGroup) v).getChildAt(i), id)) {
					return true;
				}
			}
		}
		return false;
	}

}
