/*
 * Shows a drop-down popup under an anchor with two groups of rows: the periods, then the
 * distances. The current choice in each group is marked. Each show builds a new popup and reseeds
 * period and distanceType from its arguments. Tapping a row stores it, reports both values to the
 * listener and dismisses the popup. The listener also gets the dismiss callback, including for
 * taps outside the popup.
 */
package com.valleren.lx.scene.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The ranking's filter under the top bar: the period (all time or this week) and the distance
 * (all, nearby, province, city). A choice is told to the listener and the filter closes.
 */
public class ScRankingFilterView {

	/** Told the period (0 all time, 1 this week) and distance chosen. */
	public interface OnRankingFilterListener extends PopupWindow.OnDismissListener {
		void onFilter(int period, int distanceType);
	}

	private static final String[] PERIODS = { "总榜", "周榜" };
	private static final String[] DISTANCES = { "全部", "附近", "同省", "同城" };

	private final Context context;
	private PopupWindow popup;
	private int period;
	private int distanceType;

	public ScRankingFilterView(Context context, int appId) {
		this.context = context;
	}

	/** Whether a board type counts all time (the even types) rather than this week. */
	public static boolean isAllType(int filterType) {
		// Board types come in pairs, all-time then weekly: type 4 is even and so all-time, and
		// type 3 is odd and so weekly.
		return filterType % 2 == 0;
	}

	/**
	 * Returns the period index (0 or 1), not the board type passed to show.
	 */
	public int getCurrentFilterType() {
		return period;
	}

	public void show(View anchor, final OnRankingFilterListener listener, int filterType, int distance) {
		// The board type is reduced to a period index; the distance index is stored as given.
		period = isAllType(filterType) ? 0 : 1;
		distanceType = distance;
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xfff5f5f5);
		for (int i = 0; i < PERIODS.length; i++) {
			final int choice = i;
			content.addView(item(PERIODS[i], choice == period, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					period = choice;
					listener.onFilter(period, distanceType);
					// The popup field is read at click time, so it is set by then even though this
					// listener was created before the popup.
					popup.dismiss();
				}
			}));
		}
		for (int i = 0; i < DISTANCES.length; i++) {
			final int choice = i;
			content.addView(item(DISTANCES[i], choice == distanceType, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					distanceType = choice;
					listener.onFilter(period, distanceType);
					popup.dismiss();
				}
			}));
		}
		// The popup is focusable, so it takes touches and a tap outside closes it.
		popup = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// Every way of closing the popup, a choice or a tap outside, reaches the listener's
		// onDismiss.
		popup.setOnDismissListener(listener);
		popup.showAsDropDown(anchor);
	}

	private TextView item(String text, boolean chosen, View.OnClickListener click) {
		TextView item = new TextView(context);
		// The chosen row in each group gets a trailing check mark.
		item.setText(chosen ? text + " ✓" : text);
		item.setPadding(30, 20, 30, 20);
		item.setOnClickListener(click);
		return item;
	}

	public int getDistanceType() {
		return distanceType;
	}

	public boolean isShowing() {
		// False before the first show.
		return popup != null && popup.isShowing();
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}
}
