/*
 * Shows a drop-down popup under an anchor view: an optional first grid above a status grid, with
 * the current index of each held in firstIndex and statusIndex. show() builds a new layout and new
 * adapters every time it is called. Each tap updates an index, marks the cell through its adapter
 * and calls notifySelection, which passes both indexes to the OnSelectListener. The listeners
 * should be set before the user taps, and setOnDismissListener only takes effect after show() has
 * created the window.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.view.ItemSelectListener;

import java.util.ArrayList;

/**
 * Filter popup under a top bar button: a grid of the first filter (age groups with their icons in
 * mode 1, plain names in mode 2) above a grid of activity states, or the state grid alone. A pick
 * marks the item and tells the listeners the current choice of both grids.
 */
class PlotSelectPopup {
	private final Activity activity;
	private final View anchor;
	private final ArrayList<FunItem> firstItems;
	private final ArrayList<FunItem> statusItems;
	private final int mode;
	/**
	 * Not private, so other classes in the package can read the current choice, including after
	 * the popup closes.
	 */
	int firstIndex;
	int statusIndex;
	private PopupWindow window;
	private OnSelectListener selectListener;
	private ItemSelectListener statusSelectListener;

	PlotSelectPopup(Activity activity, View anchor, int firstIndex, int statusIndex,
			ArrayList<FunItem> firstItems, ArrayList<FunItem> statusItems, int mode) {
		this.activity = activity;
		this.anchor = anchor;
		this.firstIndex = firstIndex;
		this.statusIndex = statusIndex;
		this.firstItems = firstItems;
		this.statusItems = statusItems;
		this.mode = mode;
	}

	/**
	 * This one-grid form passes statusIndex as both indexes and null first items. Its mode 0 is
	 * never read, because the first grid is hidden.
	 */
	PlotSelectPopup(Activity activity, View anchor, int statusIndex, ArrayList<FunItem> statusItems) {
		this(activity, anchor, statusIndex, statusIndex, null, statusItems, 0);
	}

	void show() {
		View layout = LayoutInflater.from(activity).inflate(R.layout.plot_select_popup, null);
		GridView firstGrid = (GridView) layout.findViewById(R.id.gv_first);
		GridView statusGrid = (GridView) layout.findViewById(R.id.gv_status);
		if (firstItems == null) {
			firstGrid.setVisibility(View.GONE);
		} else {
			// Exactly one of ages and names is built, chosen by mode. Any mode other than 1 gets
			// the plain-name adapter.
			final PlotAgeGridAdapter ages = mode == 1 ? new PlotAgeGridAdapter(activity, firstItems, firstIndex) : null;
			final PlotStatusGridAdapter names = mode == 1 ? null : new PlotStatusGridAdapter(activity, firstItems, firstIndex);
			firstGrid.setAdapter(mode == 1 ? ages : names);
			firstGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// firstIndex is set before the adapter is marked, so notifySelection reports
					// the new pick.
					firstIndex = position;
					if (ages != null) {
						ages.setSelectedIndex(position);
						ages.notifyDataSetChanged();
					} else {
						names.setSelectedIndex(position);
						names.notifyDataSetChanged();
					}
					notifySelection();
				}
			});
		}
		final PlotStatusGridAdapter states = new PlotStatusGridAdapter(activity, statusItems, statusIndex);
		statusGrid.setAdapter(states);
		statusGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				statusIndex = position;
				// With no first grid, firstIndex follows the status pick, so onSelected receives
				// the same index twice.
				if (firstItems == null) {
					firstIndex = position;
				}
				states.setSelectedIndex(position);
				states.notifyDataSetChanged();
				notifySelection();
				// The status listener is told after the select listener, and only for taps in the
				// status grid.
				if (statusSelectListener != null) {
					statusSelectListener.onItemSelected(position);
				}
			}
		});
		// The window is focusable, and a transparent background drawable is set so that touches
		// outside it dismiss it.
		window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.showAsDropDown(anchor);
	}

	private void notifySelection() {
		if (selectListener != null) {
			selectListener.onSelected(firstIndex, statusIndex);
		}
	}

	void hide() {
		// Does nothing if show() never ran or the window is already closed.
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
	}

	void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		// Calling this before show() has no effect, because window is still null at that point.
		if (window != null) {
			window.setOnDismissListener(listener);
		}
	}

	void setOnSelectListener(OnSelectListener listener) {
		selectListener = listener;
	}

	void setOnStatusSelectListener(ItemSelectListener listener) {
		statusSelectListener = listener;
	}
}
