/*
 * Turns a tap on a constellation grid item into opening RankingActivity for that constellation.
 * The fragment supplies the app id, the context and the activity start, and the tapped item is
 * read from the adapter as a ConstellationList.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.ConstellationList;
import com.valleren.lx.queen.ui.RankingActivity;

class ConstellationItemClickListener implements PLA_AdapterView.OnItemClickListener {

	final ConstellationRankingFragment fragment;

	ConstellationItemClickListener(ConstellationRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		// If there is no adapter, or the item at that position is null, the tap is ignored and no
		// ranking screen opens.
		if (parent.getAdapter() != null
				&& parent.getAdapter().getItem(position) != null) {
			int con = ((ConstellationList) parent.getAdapter().getItem(position))
					.getConstellation();
			// Sets the service's ranking filter to 0 and keeps its current cycle, so the filter is
			// reset before RankingActivity starts.
			AppHelper.getServiceById(fragment.getAppId()).setRankingFilter(0, AppHelper.getServiceById(fragment.getAppId()).getRankingFilterCycle());
			Intent intent = new Intent(fragment.getActivity(),
					RankingActivity.class);
			intent.putExtra("constellation", con);
			fragment.startActivity(intent);
		}
	}
}
