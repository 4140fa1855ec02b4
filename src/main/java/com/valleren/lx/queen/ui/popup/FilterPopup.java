/*
 * Drop-down popup with two mutually exclusive tabs. The chosen tab is kept as an int in currentTab
 * and mirrored in the tabs' selected state. The single registered listener is told after every tab
 * tap, even a tap on the tab already chosen, and reads the choice back through
 * getCurrentFileterTab.
 */
package com.valleren.lx.queen.ui.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;

/**
 * The gift history filter below the top bar: by time (tab 0) or by riches (tab 1).
 */
public class FilterPopup extends PopupWindow implements View.OnClickListener {

	private final View timeTab;
	private final View richTab;
	private int currentTab;
	private OnFilterItemClickListener listener;

	public FilterPopup(Activity activity) {
		super(LayoutInflater.from(activity).inflate(LayoutIds.queen_gift_history_filter, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		timeTab = getContentView().findViewById(ServantIds.queen_filter_time);
		richTab = getContentView().findViewById(ServantIds.queen_filter_rich);
		timeTab.setOnClickListener(this);
		richTab.setOnClickListener(this);
		// Only the selected state needs setting at start; currentTab is already 0 by default,
		// which matches the time tab.
		timeTab.setSelected(true);
		setOutsideTouchable(true);
	}

	public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
		this.listener = listener;
	}

	public int getCurrentFileterTab() {
		return currentTab;
	}

	public void show(View anchor, OnDismissListener dismissListener) {
		setOnDismissListener(dismissListener);
		showAsDropDown(anchor);
	}

	public boolean isOpen() {
		return isShowing();
	}

	public void hide() {
		dismiss();
	}

	public void close() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Any view other than richTab counts as the time tab, so tab 0 is the fallback.
		currentTab = v == richTab ? 1 : 0;
		timeTab.setSelected(currentTab == 0);
		richTab.setSelected(currentTab == 1);
		if (listener != null) {
			listener.onFilterItemClick();
		}
	}
}
