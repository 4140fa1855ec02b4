/*
 * Builds a vertical list of tappable labels, one per entry of the given array, inside a focusable
 * full-width popup. A tap records that label's index, closes the popup and then tells the
 * listener. Callers show it under an anchor, may watch it close, and read back the last index
 * chosen, which stays 0 until the first tap.
 */
package com.valleren.lx.scene.ui.filter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A drop-down under the top bar with the list's orders (0 by time, 1 by worth); the chosen one
 * is kept and told to the listener.
 */
public class FilterHelper {

	/** Told the order the user chose. */
	public interface OnFilterTabListener {
		void onFilterTab(int tab);
	}

	private final PopupWindow popup;
	private int currentTab;

	public FilterHelper(Context context, String[] tabs, final OnFilterTabListener listener) {
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xfff5f5f5);
		for (int i = 0; i < tabs.length; i++) {
			// Each label keeps its own copy of the index, because the loop variable changes and so
			// can't be used inside the anonymous listener.
			final int tab = i;
			TextView item = new TextView(context);
			item.setText(tabs[i]);
			item.setPadding(30, 20, 30, 20);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The index is stored before the listener runs, so getCurrentFileterTab
					// already returns the new index during the callback.
					currentTab = tab;
					popup.dismiss();
					listener.onFilterTab(tab);
				}
			});
			content.addView(item);
		}
		// The popup is created after the loop, but the click handlers only read it when a label is
		// tapped, and by then it has been assigned.
		popup = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
	}

	public void show(View anchor) {
		popup.showAsDropDown(anchor, 0, 0, Gravity.RIGHT);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popup.setOnDismissListener(listener);
	}

	public boolean isShowing() {
		return popup.isShowing();
	}

	public int getCurrentFileterTab() {
		return currentTab;
	}

	public void dismiss() {
		popup.dismiss();
	}
}
