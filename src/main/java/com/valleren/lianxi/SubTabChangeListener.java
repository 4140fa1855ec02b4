/*
 * Reacts to a bottom tab change: it closes and opens page statistics, updates the main activity's
 * editing and prompt state, recolors the tab labels and the middle tab, and broadcasts the change.
 * On tab 0, editing is turned on later through the fragment's handler, which SubTabHandler turns
 * into setEditing(true).
 */
package com.valleren.lianxi;

import android.content.Intent;
import android.os.Message;
import android.widget.TabHost;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.help.R;

class SubTabChangeListener implements TabHost.OnTabChangeListener {
	final MainSubTabFragment fragment;
	final int tabCount;

	SubTabChangeListener(MainSubTabFragment fragment, int tabCount) {
		this.fragment = fragment;
		this.tabCount = tabCount;
	}

	@Override
	public void onTabChanged(String tabId) {
		StatisticsUtils.onPageEndFragmentStatistics(fragment.context, null, true);

		StatisticsUtils.onPageStartFragmentStatistics(fragment.context,
				StatisticsUtils.getPageText(null, tabId), true);
		if (fragment.context instanceof MainAct) {
			// Leaving tab 0 sends message 1, which drops a pending message 0, while entering tab 0
			// queues message 0 for 300 ms. So if the user enters tab 0 and leaves within 300 ms,
			// editing never turns back on.
			if (!tabId.equals(fragment.tabTag(0))) {
				((MainAct) fragment.context).setEditing(false);
				// Only tab 2 sets the pending prompt and checks permissions at once.
				if (tabId.equals(fragment.tabTag(2))) {
					((MainAct) fragment.context).setPendingPrompt(true);
					((MainAct) fragment.context).checkPermissionsAndPrompt();
				} else {
					((MainAct) fragment.context).setPendingPrompt(false);
				}
				fragment.handler.sendEmptyMessage(1);
			} else {
				((MainAct) fragment.context).setPendingPrompt(false);
				Message msg = fragment.handler.obtainMessage();
				msg.what = 0;
				fragment.handler.sendMessageDelayed(msg, 300);
			}
		}

		// The label whose tag matches gets the pressed color, and all others get the unpressed
		// one.
		for (int i = 0; i < tabCount; i++) {
			if (tabId.equals(fragment.tabTag(i))) {
				fragment.tabs.get(i).setTextColor(
						fragment.getResources().getColor(com.valleren.lx.help.R.color.bottom_press_bgd));
			} else {
				fragment.tabs.get(i).setTextColor(
						fragment.getResources().getColor(com.valleren.lx.help.R.color.bottom_unpress_bgd));
			}
		}

		fragment.context.sendBroadcast(new Intent("com.valleren.help.tab.change.updata"));
		// The middle tab uses title index 2 and has white text only while it is selected.
		if (tabId.equals(fragment.tabTag(2))) {
			fragment.setTabBackground(fragment.middleTabText, fragment.tabTitles[2],
					com.valleren.lx.help.R.drawable.main_tab_middle_bg_pressed, fragment.getResources()
							.getColor(R.color.white));
		} else {
			fragment.setTabBackground(fragment.middleTabText, fragment.tabTitles[2],
					com.valleren.lx.help.R.drawable.main_tab_middle_bg_normal, fragment.getResources().getColor(
							com.valleren.lx.help.R.color.bottom_unpress_bgd));
		}

	}
}
