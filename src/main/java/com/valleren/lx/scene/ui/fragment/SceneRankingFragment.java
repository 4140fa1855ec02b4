/*
 * Shows a paged, pull-to-refresh ranking list for a scene, with a header view and a top bar whose
 * title follows the ranking type saved in SceneSession. initViews sets up the top bar and starts
 * the first load. onRefresh and onLoadMore both go through loadRanking, which keeps the page
 * counter, builds a ScRankingRequest from the session's ranking type and distance type, and sends
 * it through SceneHttp. Response, error and progress listeners each receive this fragment. When
 * the distance type is 1, the request goes out only if the location has a nonzero latitude and
 * longitude; otherwise the header is only told whether the list is empty.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.model.ScRankingRequest;
import com.valleren.lx.scene.session.SceneSession;
import com.valleren.lx.scene.ui.adapter.RankingListAdapter;
import com.valleren.lx.scene.ui.widget.FilterPopup;
import com.valleren.lx.scene.ui.widget.RankingHeaderView;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;

/**
 * 排行榜Fragment
 * <p> 区分当前是哪个页面
 */
public class SceneRankingFragment extends BasePullToRefreshListFragment<RankingListAdapter>{
	/**
	 * Assigned only in createHeaderView; setupListView and loadRanking call it without a null
	 * check.
	 */
	RankingHeaderView headerView;
	/**
	 * Number of the last page requested, starting at 1. loadRanking resets it to 0 on refresh and
	 * then increments it.
	 */
	int pageNum;

	/**
	 * Built on the first createAdapter call and returned again on later calls, so the list keeps
	 * one adapter.
	 */
	RankingListAdapter adapter;
	TopBar topBar;
	/**
	 * Both isLocationReady and onDestroy check it for null, so a null value means not ready and
	 * nothing to release.
	 */
	FilterPopup locationHelper;

	/**根据当前是哪个页面更新topBar标题
	 * @param pagePosition 页面位置
	 */
	final void updateTitle(int pagePosition) {
		// Positions 0 to 5 each map to one title string; any other value leaves the current title
		// unchanged.
		if (pagePosition == 0) {
			topBar.setTitle(getResources().getString(R.string.scene_ranking_f_all));
		} else if (pagePosition == 1) {
			topBar.setTitle(getResources().getString(R.string.scene_ranking_f_week));
		} else if (pagePosition == 2) {
			topBar.setTitle(getResources().getString(R.string.scene_ranking_c_all));
		} else if (pagePosition == 3) {
			topBar.setTitle(getResources().getString(R.string.scene_ranking_c_week));
		} else if (pagePosition == 4) {
			topBar.setTitle(getResources().getString(R.string.queen_ranking_m_all));
		} else if (pagePosition == 5) {
			topBar.setTitle(getResources().getString(R.string.queen_ranking_m_week));
		}
	}

	/** 根据筛选位置更新topBar右侧文字 */
	private void updateFilterText(int position) {
		// The right-side view is hidden before its text is set, so this call changes the label
		// without showing it.
		topBar.setRightVisibility(View.GONE);
		switch (position) {
		case 0:
			topBar.setRightStr(getString(R.string.queen_filter_all));
			break;
		case 1:
			topBar.setRightStr(getString(R.string.queen_filter_near));
			break;
		case 2:
			topBar.setRightStr(getString(R.string.queen_filter_province));
			break;
		case 3:
			topBar.setRightStr(getString(R.string.queen_filter_city));
			break;
		// Unknown positions fall back to the same label as position 0.
		default:
			topBar.setRightStr(getString(R.string.queen_filter_all));
			break;
		}
	}

	/**检查定位是否准备好 */
	final boolean isLocationReady() {
		if (locationHelper != null && locationHelper.isReady()) {
			return true;
		}
		return false;
	}

	/** 
	 * 上分页面布局
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.queen_randing_fragment;
	}

	/** 
	 * (非 Javadoc) 
	 * @see com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment#createAdapter(android.widget.ListView) 
	 */ 
	@Override 
	protected RankingListAdapter createAdapter(ListView list) { 
		if (adapter == null) {
			adapter = new RankingListAdapter(getAppId(), getActivity());
		}
		return adapter;
	} 
	@Override 
	protected void initViews(View rootView) { 
		super.initViews(rootView); 

		// The title uses the ranking type stored for this app id, the same value loadRanking sends
		// as the request type.
		topBar = (TopBar) rootView.findViewById(R.id.topbar);
		int pageIndex = SceneSession.getInstance().getRankingType(getAppId());
		updateTitle(pageIndex);
		// The filter label starts at the "all" string whatever distance type is saved.
		topBar.setRightStr(getString(R.string.queen_filter_all));
		topBar.setTopbarListener(new RankingTopBarListener(this));
		// The first load is a refresh, so it asks for page 1.
		loadRanking(true);
	} 

	@Override 
	protected int getListViewId() { 
		return R.id.queen_ranking_list;
	} 

	@Override 
	protected void setupListView(ListView list) { 
		super.setupListView(list); 

		// If createAdapter has not run yet, adapter is null and the header keeps its initial
		// state.
		if (adapter != null) {
			headerView.showEmpty(adapter.isEmpty());
		}

		list.setOnItemClickListener(new RankingItemClickListener(this));
	} 

	/**
	 * 发送排行榜请求
	 * @param refresh
	 * @param request
	 */
	private void requestRanking(boolean refresh, ScRankingRequest request) {
		//发送排行榜请求
		RankingResponseListener listener = new RankingResponseListener(this);
		// The error and progress listeners get the refresh flag along with the fragment.
		SceneHttp.send(SceneApi.ranking(), request, listener,
				new RankingErrorListener(this, refresh), new RankingProgressListener(this, refresh));
	}


	public void loadRanking(boolean refresh) {
		// Example: after three pages pageNum is 3. loadRanking(false) then asks for page 4, while
		// loadRanking(true) resets to 0 and asks for page 1.
		if (refresh) pageNum = 0;
		pageNum++;

		ScRankingRequest request = new ScRankingRequest();
		request.setSceneId(getSceneId());
		request.setPageNum(pageNum);
		// Each page holds 24 entries.
		request.setPageSize(24);
		int pageIndex = SceneSession.getInstance().getRankingType(getAppId());
		request.setType(pageIndex);
		int distanceType = SceneSession.getInstance().getDistanceType(getAppId());
		request.setDistanceType(distanceType);
		// Distance type 1 needs the device location. initLocationInfo fills lat and lon on the
		// request, and a zero in either one means no request is sent.
		if (request.getDistanceType() == 1) {
			request.initLocationInfo();
			if (request.getLat() == 0 || request.getLon() == 0) {
				headerView.showEmpty(adapter.isEmpty());
			} else {
				requestRanking(refresh, request);
			}
		} else {
			// 不是附近，无需获取定位,直接请求.
			requestRanking(refresh, request);
		}
	}

	/** 
	 * 头部布局
	 */
	@Override
	protected View createHeaderView() {
		// This is the only place headerView is assigned; the app id is set before init is called.
		headerView = new RankingHeaderView(getActivity());
		headerView.setAppId(getAppId());
		headerView.init();

		return headerView;
	}

	@Override 
	protected boolean onRefresh() { 
		super.onRefresh(); 
		// Pull-down refresh restarts from page 1.
		loadRanking(true);
		return true; 
	} 
	@Override 
	protected boolean onLoadMore() { 
		super.onLoadMore(); 
		// Loading more asks for the page after the last one requested.
		loadRanking(false);
		return true; 
	} 
	@Override 
	public void onDestroy() {
		// locationHelper may be null, so it is released only if present, and before the base
		// class's onDestroy.
		if (locationHelper != null) {
			locationHelper.destroy();
		}
		super.onDestroy(); 
	} 
}
