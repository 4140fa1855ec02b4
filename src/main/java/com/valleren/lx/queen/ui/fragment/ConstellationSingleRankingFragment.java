/*
 * A ranking fragment fixed to one board chosen by the "rankType" argument, with its own layout and
 * a matching top bar title. A value of 0 gives request type 0, and any other value gives type 2.
 * The parent's account filter is not used to build the request.
 */
package com.valleren.lx.queen.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.RankingRequest;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.view.TopBar;

public class ConstellationSingleRankingFragment extends ConstellationRankingFragment {

	private int rankType;

	@Override
	protected int getLayoutResId() {
		return R.layout.queen_single_ranking_fragment;
	}

	/**
	 * Builds the request from rankType alone and sets the header through showDescriptionForType.
	 */
	@Override
	public void loadRankings(boolean showLoading) {
		RankingRequest rankingRequest = new RankingRequest();
		if(rankType == 0){
			rankingRequest.setType(0);
		}else{
			rankingRequest.setType(2);
		}
		showDescriptionForType(rankingRequest.getType());
		requestRankingList(showLoading, rankingRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This is read before super.onCreate, and so before onCreateView, where the parent's code
		// calls the overridden loadRankings. A missing key leaves rankType at 0.
		if (getArguments() != null) {
			rankType = getArguments().getInt("rankType");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		TopBar topBar = (TopBar) rootView.findViewById(R.id.topbar);
		// Needs a topbar view in this fragment's layout. The title depends on the app and the
		// board.
		if (AppHelper.isQueen(getAppId())) {
			if (rankType == 0) {
				topBar.setTitle(getString(R.string.queen_ranking_f_all));
			} else {
				topBar.setTitle(getString(R.string.queen_ranking_c_all));
			}
		} else {
			if (rankType == 0) {
				topBar.setTitle(getString(R.string.king_ranking_f_all));
			} else {
				topBar.setTitle(getString(R.string.king_ranking_c_all));
			}
		}
		return rootView;
	}
}
