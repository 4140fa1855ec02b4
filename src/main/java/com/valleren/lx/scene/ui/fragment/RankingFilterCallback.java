/*
 * Maps the filter view's choice onto the ranking fragment, clears the list and reloads it; on
 * dismiss, the top bar's distance label is redrawn from the filter view.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.ui.view.ScRankingFilterView;

/**
 * A period or distance chosen: the board of the shown tab for that period and distance reloads; when the filter closes, the top bar names the distance again.
 */
class RankingFilterCallback implements ScRankingFilterView.OnRankingFilterListener {

	final ScRankingFragment owner;

	RankingFilterCallback(ScRankingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFilter(int period, int distanceType) {
		// Each tab has its own base filter type: state 0 starts at 2, state 1 at 0, and any other
		// state at 4, so state 0 with period 1 gives type 3.
		int base = owner.state == 0 ? 2 : owner.state == 1 ? 0 : 4;
		owner.changeFilterType(base + period);
		owner.changeDistanceType(distanceType);
		owner.adapter.clear();
		owner.loadRanking(true);
	}

	@Override
	public void onDismiss() {
		owner.setDistanceFilterLabel(owner.filterView.getDistanceType());
	}
}
