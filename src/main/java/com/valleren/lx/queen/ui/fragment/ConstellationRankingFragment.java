/*
 * Shows a pull-to-refresh, multi-column list of constellation rankings with a description header
 * above it. onCreateView inflates the layout, binds views and listeners, writes the "rankType"
 * argument into the account service's ranking filter, and then calls loadRankings. loadRankings
 * turns the service's filter type and cycle into a request type from 0 to 5, sets the header text,
 * and sends a rankConstellation request. requestTopRankings sends a separate rankPage request for
 * the top three of a type. prepareRankings copies the first three entries of each constellation's
 * rank list onto the constellation itself.
 */
package com.valleren.lx.queen.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.ConstellationList;
import com.valleren.lx.queen.model.RankingRequest;
import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.queen.ui.adapter.ConstellationAdapter;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.base.fragment.BaseFragment;

import java.util.Collections;
import java.util.List;

public class ConstellationRankingFragment extends BaseFragment {

	MultiColumnPullToRefreshListView rankingList;
	ConstellationAdapter adapter;
	FrameLayout emptyViewGroup;
	ImageView emptyImage;
	private View headerView;
	private TextView descView;
	private View rootView;

	/**
	 * Works on the list it is given, because data is the same reference, so the caller's list is
	 * both changed and shuffled. For each constellation, rank entry 0 supplies the champion id,
	 * people count, gold and wealth, entry 1 the second id, and entry 2 the third id. A rank list
	 * with fewer than three entries leaves the later ids unset, and an empty outer list is
	 * returned empty.
	 */
	List<ConstellationList> prepareRankings(List<ConstellationList> rankings){
		List<ConstellationList> data = rankings;
		int size = data.size();
		for(int i=0; i<size; i++){
			ConstellationList con = data.get(i);
			// k holds the rank list size once, so an empty rank list skips the body entirely.
			for(int j = 0, k = con.getRankList().size(); j<k; j++){
				if(j == 0){
					con.setChamptionId(con.getRankList().get(j).getUid());
					con.setPersonNum(con.getRankList().get(j).getPeopleNum());
					con.setGoldNum(con.getRankList().get(j).getGoldNum());
					con.setWealth(con.getRankList().get(j).getWealth());
				}else if(j == 1){
					con.setSecondId(con.getRankList().get(j).getUid());
				}else if(j == 2){
					con.setThirdId(con.getRankList().get(j).getUid());
					// Stops after the third entry, so longer rank lists are not scanned any
					// further.
					break;
				}
			}
		}
		// 打乱列表顺序
		Collections.shuffle(data);
		return data;
	}

	/**
	 * Must run after rootView is inflated, since every lookup except the header inflation goes
	 * through it.
	 */
	private void bindViews() {
		rankingList = (MultiColumnPullToRefreshListView) rootView.findViewById(R.id.queen_ranking_list);
		emptyViewGroup = (FrameLayout) rootView.findViewById(R.id.fl_empty_view_group);
		emptyImage = (ImageView) rootView.findViewById(R.id.iv_emptyimgview);
		headerView = View.inflate(getActivity(), R.layout.queen_all_ranking_header, null);
		descView = (TextView) headerView.findViewById(R.id.tv_queen_ranking_desc);
		rankingList.addHeaderView(headerView);
		// The cast below holds only if this drawable resource is an AnimationDrawable; the loading
		// animation starts at once.
		emptyImage.setImageResource(R.drawable.animation_emptyview_loading);
		AnimationDrawable animationDrawable = (AnimationDrawable) emptyImage
				.getDrawable();
		animationDrawable.start();
		// The list shows this group, with its running animation, for as long as it has no items.
		rankingList.setEmptyView(emptyViewGroup);
	}

	/**
	 * Both listeners get this fragment, so they can call back into it, for example to reload.
	 */
	private void bindListeners() {
		rankingList
				.setOnRefreshListener(new ConstellationRankingRefreshListener(
						this));
		rankingList.setOnItemClickListener(new ConstellationItemClickListener(this));
	}

	/**
	 * Reads "rankType", or 1 if the key is absent, and stores it as the filter type while keeping
	 * the current cycle. It does nothing when there are no arguments. It must run before
	 * loadRankings, which reads this filter.
	 */
	private void applyRankType() {
		if(getArguments() != null) {
			int rankType = getArguments().getInt("rankType", 1);
			int cycle = AppHelper.getServiceById(getAppId()).getRankingFilterCycle();
			AppHelper.getServiceById(getAppId()).setRankingFilter(rankType, cycle);
		}
	}

	/**
	 * Subclasses override this to use another layout, which must still hold the ids that bindViews
	 * looks up.
	 */
	protected int getLayoutResId() {
		return R.layout.queen_constellation_randing_fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutResId(), container, false);
		bindViews();
		bindListeners();
		// This order matters: the filter is set first, so the first load uses it.
		applyRankType();
		loadRankings(false);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * type is a request type from 0 to 5. App id 50 picks the queen strings, and any other id
	 * picks the king strings. Values outside 0 to 5 leave the text as it is.
	 */
	public void showDescriptionForType(int type
		) {
		switch (type) {
			case 0:
				descView.setText(getAppId()==50?R.string.queen_ranking_f_all_constellation_all : R.string.king_ranking_f_all_constellation_all);
				break;
			case 1:
				descView.setText(getAppId()==50?R.string.queen_ranking_f_all_constellation_week : R.string.king_ranking_f_all_constellation_week);
				break;
			case 2:
				descView.setText(getAppId()==50?R.string.queen_ranking_f_all_charm_all : R.string.king_ranking_f_all_charm_all);
				break;
			case 3:
				descView.setText(getAppId()==50?R.string.queen_ranking_f_all_charm_week : R.string.king_ranking_f_all_charm_week);
				break;
			case 4:
				descView.setText(getAppId()==50?R.string.queen_ranking_m_all_pride_all : R.string.king_ranking_m_all_pride_all);
				break;
			case 5:
				descView.setText(getAppId()==50?R.string.queen_ranking_m_all_pride_week : R.string.king_ranking_m_all_pride_week);
				break;
			default:
				break;

		}
	}

	/**
	 * Ignores its arguments and reads the filter from the account service instead. Type 0, 1 and 2
	 * choose the constellation, charm and pride texts, and cycle 0 or 1 chooses the all-time or
	 * weekly text. Any other pair leaves the text as it is.
	 */
	public void showDescription(int type, int dist) {
		AccountManager accountServide = AppHelper.getServiceById(getAppId());
		if (accountServide.getRankingFilterType() == 0) {

			if (accountServide.getRankingFilterCycle() == 0) {
				descView.setText(getAppId() == 50?R.string.queen_ranking_f_all_constellation_all : R.string.king_ranking_f_all_constellation_all);
			}else if (accountServide.getRankingFilterCycle() == 1) {
				descView.setText(getAppId() == 50?R.string.queen_ranking_f_all_constellation_week : R.string.king_ranking_f_all_constellation_week );
			}
		} else if (accountServide.getRankingFilterType() == 1) {
			if (accountServide.getRankingFilterCycle() == 0) {
				descView.setText(getAppId() == 50?R.string.queen_ranking_f_all_charm_all : R.string.king_ranking_f_all_charm_all);
			}else if (accountServide.getRankingFilterCycle() == 1) {
				descView.setText(getAppId() == 50?R.string.queen_ranking_f_all_charm_week : R.string.king_ranking_f_all_charm_week);
			}
		} else if (accountServide.getRankingFilterType() == 2) {
			if (accountServide.getRankingFilterCycle() == 0) {
				descView.setText(getAppId() == 50?R.string.queen_ranking_m_all_pride_all : R.string.king_ranking_m_all_pride_all);
			}else if (accountServide.getRankingFilterCycle() == 1) {
				descView.setText(getAppId() == 50?R.string.queen_ranking_m_all_pride_week : R.string.king_ranking_m_all_pride_week);
			}
		}
	}

	/**
	 * Only the type is copied from rankingRequest, and page 1 with size 3 asks for just the top
	 * three. The given rankings list is passed on to the success listener along with the reply.
	 */
	protected void requestTopRankings(final RankingRequest rankingRequest, final List<ConstellationList> rankings) {
		ConstellationRankingType topRankingsType = new ConstellationRankingType(this);
		RankingRequest topRequest = new RankingRequest();
		topRequest.setType(rankingRequest.getType());
		topRequest.setPageNum(1);
		topRequest.setPageSize(3);
		RequestHelper.send(getAppId(), ApiEndpoint.rankPage, topRequest, topRankingsType,
		new ConstellationRankingSuccessListener(this, rankings), new TopRankingsErrorListener(this));
	}

	/**
	 * The type token, the success listener and the error listener all hold this fragment. The
	 * success listener also holds the request.
	 */
	protected void requestRankingList(boolean showLoading,
			final RankingRequest rankingRequest) {
		ConstellationRankingTypeToken rankingRequestType = new ConstellationRankingTypeToken(this);
		RequestHelper.send(getAppId(), ApiEndpoint.rankConstellation, rankingRequest, rankingRequestType,
				new ConstellationRankingListener(this, rankingRequest), new ConstellationRankingErrorListener(this));
	}

	/**
	 * The request type equals filter type × 2 + cycle. For example, type 1 with cycle 1 gives 3.
	 * If the type is not 0–2 or the cycle is not 0–1, setType is never called. The header text is
	 * set before the request is sent.
	 */
	public void loadRankings(boolean showLoading) {
		RankingRequest rankingRequest = new RankingRequest();
		AccountManager as = AppHelper.getServiceById(this.getAppId());
		if (as.getRankingFilterType() == 0) {

			if (as.getRankingFilterCycle() == 0) {
				rankingRequest.setType(0);
			}else if (as.getRankingFilterCycle() == 1) {
				rankingRequest.setType(1);
			}
		} else if (as.getRankingFilterType() == 1) {
			if (as.getRankingFilterCycle() == 0) {
				rankingRequest.setType(2);
			}else if (as.getRankingFilterCycle() == 1) {
				rankingRequest.setType(3);
			}
		} else if (as.getRankingFilterType() == 2) {
			if (as.getRankingFilterCycle() == 0) {
				rankingRequest.setType(4);
			}else if (as.getRankingFilterCycle() == 1) {
				rankingRequest.setType(5);
			}
		}

		showDescription(as.getRankingFilterType(), as.getRankingFilterDist());
		requestRankingList(showLoading, rankingRequest);
	}

}
