/*
 * Callback that RankingFilterMenu calls after storing the chosen place filter.
 */
package com.valleren.lx.queen.ui.profile;

/**
 * Told when an item of the ranking's place filter is chosen.
 */
public interface OnRankingFilterItemClickListener {
	void onFilterItemClick();
}
