/*
 * Drop-down popup for the exposure filter. The constructor inflates the layout and wires each item
 * to onClick. setAppId chooses whose service holds the filter type and marks it, and show marks it
 * again before opening below an anchor. A tap stores the item's index through that service. It
 * then notifies the callback, or closes the popup only when no callback is set, so a caller that
 * sets a callback must close the popup itself.
 */
package com.valleren.lx.queen.ui.profile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;

/**
 * The exposure filter below the top bar: all, nearby, my city or my province. A choice is kept as
 * the account's exposure filter type (0 to 3) and told to the listener.
 */
public class FilterPopup extends PopupWindow implements View.OnClickListener {

	/**
	 * Item order fixes the stored value: all is 0, near 1, city 2 and province 3. In
	 * RankingFilterMenu the city and province positions are swapped.
	 */
	private static final int[] ITEMS = { ServantIds.queen_filter_all, ServantIds.queen_filter_near,
			ServantIds.queen_filter_city, ServantIds.queen_filter_province };

	private final View content;
	private int appId;
	private ActionCallback listener;

	public FilterPopup(Activity activity) {
		super(LayoutInflater.from(activity).inflate(LayoutIds.queen_exposure_filter, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		content = getContentView();
		for (int id : ITEMS) {
			content.findViewById(id).setOnClickListener(this);
		}
		setOutsideTouchable(true);
	}

	public void setAppId(int appId) {
		this.appId = appId;
		reset();
	}

	public void setOnFilterItemClickListener(ActionCallback listener) {
		this.listener = listener;
	}

	public void show(View anchor, OnDismissListener dismissListener) {
		setOnDismissListener(dismissListener);
		reset();
		showAsDropDown(anchor);
	}

	/**
	 * Marks the account's current choice.
	 */
	public void reset() {
		int type = AppHelper.getServiceById(appId).getExposureFilterType();
		for (int i = 0; i < ITEMS.length; i++) {
			content.findViewById(ITEMS[i]).setSelected(i == type);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < ITEMS.length; i++) {
			if (v.getId() == ITEMS[i]) {
				AppHelper.getServiceById(appId).setExposureFilterType(i);
			}
		}
		if (listener != null) {
			listener.onSelected();
		} else {
			dismiss();
		}
	}
}
