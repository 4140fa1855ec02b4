/*
 * Drop-down popup for the ranking place filter. The constructor wires each item to onClick.
 * setAppId selects whose service stores the distance; without that call, app id 0 is used.
 * showMenu marks the stored choice and opens below the anchor. A click stores the tapped index and
 * notifies the listener, but the popup stays open until hideMenu is called or the user touches
 * outside it.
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
 * The place filter of a constellation's ranking, below the top bar: all (0), nearby (1), my
 * province (2) or my city (3), kept as the account's ranking filter distance.
 */
public class RankingFilterMenu extends PopupWindow implements View.OnClickListener {

	/**
	 * The index is the stored distance, and it matches RankingHeaderView's PLACES order: all 0,
	 * nearby 1, province 2, city 3.
	 */
	private static final int[] ITEMS = { ServantIds.queen_filter_all, ServantIds.queen_filter_near,
			ServantIds.queen_filter_province, ServantIds.queen_filter_city };

	private int appId;
	private OnRankingFilterItemClickListener listener;

	public RankingFilterMenu(Activity activity) {
		super(LayoutInflater.from(activity).inflate(LayoutIds.queen_ranking_filter, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		for (int id : ITEMS) {
			getContentView().findViewById(id).setOnClickListener(this);
		}
		setOutsideTouchable(true);
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setOnFilterItemClickListener(OnRankingFilterItemClickListener listener) {
		this.listener = listener;
	}

	public void showMenu(View anchor, OnDismissListener dismissListener) {
		setOnDismissListener(dismissListener);
		int dist = AppHelper.getServiceById(appId).getRankingFilterDist();
		for (int i = 0; i < ITEMS.length; i++) {
			getContentView().findViewById(ITEMS[i]).setSelected(i == dist);
		}
		showAsDropDown(anchor);
	}

	public void hideMenu() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < ITEMS.length; i++) {
			if (v.getId() == ITEMS[i]) {
				AppHelper.getServiceById(appId).setRankingFilterDist(i);
			}
		}
		if (listener != null) {
			listener.onFilterItemClick();
		}
	}
}
