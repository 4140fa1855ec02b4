/*
 * Lists one user's trends under a TrendListHeaderView, taking that user from the fragment
 * arguments before the base class's onCreate runs. The header's empty state is updated from each
 * delivered result and again from the adapter when a load finishes. initView puts the user's
 * nickname and avatar on the top bar.
 */
package com.valleren.lx.queen.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.presenter.TrendListPresenter;
import com.valleren.lx.queen.ui.profile.TrendListHeaderView;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;

import java.util.List;

public class TrendListFragment extends TrendBaseListFragment {

	User user;

	private TrendListPresenter listPresenter;

	private TrendListHeaderView headerView;
	private TopBar topBar;

	@Override
	protected int getLayoutResId() {
		return LayoutIds.queen_trend_list_frag;
	}

	/**
	 * Passes the stored user to the header together with the given uid.
	 */
	public void refreshHeader(long uid) {
		if (headerView != null) {
			headerView.updateHeader(uid, user);
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		topBar = (TopBar) view.findViewById(ServantIds.topbar);
		if (user != null) {
			topBar.setTitle(getString(StringIds.queen_trend_list_title, user.nickname));
			topBar.setRightAvatar(user);
		}
		topBar.setTopbarListener(new TrendListProfileListener(this));
		// Loads the first page of trends, starting from the newest.
		loadPage(true);
	}

	@Override
	public void onTrendsLoaded(List<TrendMsg> result) {
		if (headerView != null) {
			// A null or empty result marks the header empty before the base class handles the
			// rows.
			headerView.setEmptyShown(result == null || result.isEmpty());
		}
		super.onTrendsLoaded(result);
	}

	@Override
	protected int getContentId() {
		return ServantIds.trend_list;
	}

	@Override
	protected void onViewReady(ListView lv) {
		// Header dividers are turned off before the base setup runs.
		lv.setHeaderDividersEnabled(false);
		super.onViewReady(lv);
	}

	@Override
	public void onLoadFinished(boolean hasMore) {
		super.onLoadFinished(hasMore);
		if (headerView != null) {
			// Rechecks against the adapter, which holds every loaded page, once loading ends.
			headerView.setEmptyShown(getAdapter().isEmpty());
		}
	}

	@Override
	protected View createHeaderView() {
		// The header gets the app id and the list's user id when it is created.
		headerView = new TrendListHeaderView(getActivity());
		headerView.setAppId(getAppId());
		headerView.setUid(getUserId());
		return headerView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the user is already set for the base setup. The arguments
		// must carry a user, since its uid is used below.
		user = (User) getArguments().getSerializable("user");
		super.onCreate(savedInstanceState);
		listPresenter  = new TrendListPresenter();
		this.addController(listPresenter);
		// Each time this list is created, the reply count for this user in LatestQueenMsgCache is
		// reset.
		ProcessorRegistry.getProcessor(this, LatestQueenMsgCache.class).resetReplyCount(user.uid);
	}
}
