/*
 * Shows a paged ranking list for the current scene, with three tabs that each hold an all-time and
 * a weekly variant, plus a distance filter in the top bar. A single filterType value from 0 to 5
 * drives the screen. changeFilterType stores it and pushes it to the header view, the shared
 * filterBundle and the title. loadRanking then sends it, together with distanceType and pageNum,
 * to the ranking API. Tab clicks and pull-to-refresh clear the adapter and restart from page one,
 * while the more footer fetches the next page.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TabView;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScRankingRequest;
import com.valleren.lx.scene.ui.adapter.ScRankingAdapter;
import com.valleren.lx.scene.ui.view.ScRankingFilterView;
import com.valleren.lx.scene.ui.view.ScRankingView;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.StringIds;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

/**
 * 场景排行榜
 */
public class ScRankingFragment extends BasePullToRefreshListFragment implements View.OnClickListener {
	/**
	 * Tab indices 0, 1 and 2 used by selectTab and onTabSelected refer to these three views in
	 * order.
	 */
	private TabView firstTab;
	private TabView secondTab;
	private TabView thirdTab;
	ScRankingAdapter adapter;
	ScRankingView headerView;
	ScRankingFilterView filterView;

	/**
	 * The adapter is given this Bundle in getRankingAdapter, and changeFilterType writes the
	 * current type into it under "ranking_filter_type".
	 */
	private Bundle filterBundle = new Bundle();
	/**
	 * -1 matches no ranking type, so the first changeFilterType call in initViews counts as a
	 * change unless the intent itself passes -1.
	 */
	private int filterType = -1;
	/**
	 * 0 is the default; loadRanking treats only 1 specially, by requiring a location.
	 */
	private int distanceType = 0;

	/**
	 * Index of the highlighted tab, written by selectTab.
	 */
	int state;
	/**
	 * The 1-based page of the last request; a first load resets it to 0 before incrementing.
	 */
	int pageNum;
	private TopBar topBar;

	@Override
	protected View createHeaderView() {
		headerView = new ScRankingView(getActivity());
		headerView.setAppId(getAppId());
		headerView.setFilterType(filterType);
		return headerView;
	}

	@Override
	protected int getViewId() {
		return R.id.sc_ranking_list;
	}

	@Override
	protected BaseAdapter createAdapter(ViewGroup mainView) {
		return getRankingAdapter((ListView) mainView);
	}

	// 计算当前面板的type
	final void updateFilterType(int updateType) {
		// Maps the filter view's 0 or 1 onto the pair for the given panel: panel 0 gives 2 or 3,
		// panel 2 gives 4 or 5, and panel 1 uses the value as is. For example, updateType 2 with a
		// current filter type of 1 sets filterType to 5. Other filter values pass through raw.
		// Only the header is told; filterBundle and the title keep their old values.
		switch (updateType) {
		case 0: {
			if (filterView != null) {
				filterType = filterView.getCurrentFilterType();
				if (filterView.getCurrentFilterType() == 0) {
					filterType = 2;
				} else if (filterView.getCurrentFilterType() == 1) {
					filterType = 3;
				}
			}
			break;
		}
		case 1: {
			if (filterView != null) {
				filterType = filterView.getCurrentFilterType();
			}
			break;
		}
		case 2: {
			if (filterView != null) {
				filterType = filterView.getCurrentFilterType();
				if (filterView.getCurrentFilterType() == 0) {
					filterType = 4;
				} else if (filterView.getCurrentFilterType() == 1) {
					filterType = 5;
				}
			}
			break;
		}
		}
		// This runs even when filterView is null, re-sending the unchanged type.
		if (headerView != null) {
			headerView.setFilterType(filterType);
		}
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		topBar = (TopBar) view.findViewById(R.id.topbar);
		topBar.setTitle(getResources().getString(R.string.scene_charts));
		topBar.setRightStr(getString(StringIds.queen_filter_all));

		topBar.setTopbarListener(new RankingTopbarListener(this));

		firstTab = (TabView) view.findViewById(R.id.first_tab);
		secondTab = (TabView) view.findViewById(R.id.second_tab);
		thirdTab = (TabView) view.findViewById(R.id.third_tab);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);

		// The starting type comes from the launching intent and defaults to 1.
		int rankType = getActivity().getIntent().getIntExtra("rankType", 1);

		// changeFilterType dereferences headerView and topBar, so both must exist by now. With the
		// default extra of 1, the weekly title is shown and restoreTabSelection highlights tab 1.
		changeFilterType(rankType);
		restoreTabSelection();

		loadRanking(true);

	}

	private boolean isFilterShowing() {
		return (filterView != null && filterView.isShowing());
	}

	protected ScRankingAdapter getRankingAdapter(ListView listView) {
		// The adapter is created once and reused, so it keeps the same filterBundle instance that
		// changeFilterType later updates.
		if (null == this.adapter) {
			this.adapter = new ScRankingAdapter(getAppId(), getActivity());
			adapter.setFilterArgs(filterBundle);
		}
		return adapter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sc_ranking_frag;
	}

	public void loadRanking(boolean isFirst) {
		// A first load restarts at page 1; otherwise the next page is requested, e.g. after pages
		// 1 and 2 the call asks for 3.
		if (isFirst) {
			pageNum = 0;
		}
		pageNum += 1;
		ScRankingRequest request = new ScRankingRequest();
		request.setSceneId(getSceneId());
		request.setPageNum(pageNum);
		request.setPageSize(24);
		request.setType(filterType);
		request.setDistanceType(distanceType);
		// Only the nearby option needs coordinates. A latitude or longitude of exactly 0.0 counts
		// as unknown, and the empty tip then shows only if the adapter has no rows.
		if (request.getDistanceType() == 1) {
			request.initLocationInfo();
			// 没有定位信息时不请求附近排行
			if (request.getLat() == 0.0 || request.getLon() == 0.0) {
				headerView.showEmptyTip(adapter.isEmpty());
				return;
			}
		}

		RankingTypeToken typeToken = new RankingTypeToken(this);

		// Both listeners receive isFirst along with this fragment.
		SceneHttpClient.request(SceneApi.getRankingUrl(), request, typeToken,
				new RankingSuccessListener(this, isFirst), new RankingErrorListener(this, isFirst));
	}

	// 设置filterType
	public boolean changeFilterType(int type) {
		// Returns true only if the type changed; an unchanged type leaves the header, bundle and
		// title untouched.
		boolean flag = false;
		if (this.filterType != type) {
			this.filterType = type;
			headerView.setFilterType(type);
			filterBundle.putInt("ranking_filter_type", type);
			updateTitle();
			flag = true;
		}
		return flag;
	}

	public boolean changeDistanceType(int type) {
		// Returns true only on a change, after relabelling the top bar; the list is not reloaded
		// here.
		boolean flag = false;
		if (this.distanceType != type) {
			this.distanceType = type;
			setDistanceFilterLabel(distanceType);
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.first_tab) {
			onTabSelected(0);
		} else if (v.getId() == R.id.second_tab) {
			onTabSelected(1);
		} else if (v.getId() == R.id.third_tab) {
			onTabSelected(2);
		}

	}

	private void selectTab(int tabIndex) {
		// state is stored before the switch, so an index outside 0 to 2 is still recorded while no
		// tab's highlight changes.
		this.state = tabIndex;
		switch (tabIndex) {
		case 0: {
			firstTab.setSelected(true);
			secondTab.setSelected(false);
			thirdTab.setSelected(false);
			break;
		}
		case 1: {
			firstTab.setSelected(false);
			secondTab.setSelected(true);
			thirdTab.setSelected(false);
			break;
		}
		case 2: {
			firstTab.setSelected(false);
			secondTab.setSelected(false);
			thirdTab.setSelected(true);
			break;
		}
		}
	}

	private void onTabSelected(int tabIndex) {
		selectTab(tabIndex);

		// Index 0 goes to selectSecondTabType (types 2 or 3) and index 1 to selectFirstTabType
		// (types 0 or 1), matching the grouping in restoreTabSelection.
		switch (tabIndex) {
		case 0: {
			selectSecondTabType();
			break;
		}
		case 1: {
			selectFirstTabType();
			break;
		}
		case 2: {
			selectThirdTabType();
			break;
		}
		}

		// The list is reset and reloaded from page 1 even when changeFilterType reported no
		// change, e.g. when the already selected tab is tapped again.
		updateRefreshMode();
		headerView.reset();
		adapter.clear();
		loadRanking(true);
	}

	private void restoreTabSelection() {
		// Any type outside 0 to 3, including the initial -1, lands on tab 2.
		if (filterType == 2 || filterType == 3) { // tab0
			selectTab(0);
		} else if (filterType == 0 || filterType == 1) { // tab1
			selectTab(1);
		} else { // tab2
			selectTab(2);
		}
	}

	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		return PullToRefreshBase.Mode.BOTH;
	}

	// 保持“全部/周榜”的选择，切换到第二个tab的榜单
	private void selectFirstTabType() {
		// In updateTitle, the even type of each pair gets the all-time title and the odd one gets
		// the weekly title.
		if (ScRankingFilterView.isAllType(filterType)) {
			changeFilterType(0);
		} else {
			changeFilterType(1);
		}
	}

	// 保持“全部/周榜”的选择，切换到第一个tab的榜单
	private void selectSecondTabType() {
		if (ScRankingFilterView.isAllType(filterType)) {
			changeFilterType(2);
		} else {
			changeFilterType(3);
		}
	}

	// 保持“全部/周榜”的选择，切换到第三个tab的榜单
	private void selectThirdTabType() {
		if (ScRankingFilterView.isAllType(filterType)) {
			changeFilterType(4);
		} else {
			changeFilterType(5);
		}
	}

	final void showFilterDialog() {
		// The filter view is built on first use and reused. A call while it is showing dismisses
		// it.
		if (filterView == null) {
			filterView = new ScRankingFilterView(getActivity(), getAppId());
		}
		if (isFilterShowing()) {
			filterView.dismiss();
		} else {
			// While the popup is open, the right-hand text becomes the confirm label. The current
			// filterType and distanceType are passed in as its starting selection.
			topBar.setRightStr(getResources().getString(R.string.scene_filter_ok));
			filterView.show(topBar, new RankingFilterCallback(this), filterType, distanceType);
		}
	}

	final Bundle buildFilterArgs() {
		// Builds a fresh Bundle with the same key that changeFilterType writes into filterBundle.
		Bundle bundle = new Bundle();
		bundle.putInt("ranking_filter_type", filterType);
		return bundle;
	}

	@Override
	protected boolean showLoadingFooter() {
		// Pull-to-refresh reloads from page 1; showMoreFooter below fetches the next page instead.
		super.showLoadingFooter();
		loadRanking(true);
		return true;
	}

	@Override
	protected boolean showMoreFooter() {
		super.showMoreFooter();
		loadRanking(false);
		return true;
	}

	private void updateTitle() {
		// Types outside 0 to 5 leave the title as it was.
		if (filterType == 0) {
			topBar.setTitle(getResources().getString(R.string.scene_ranking_f_all));
		} else if (filterType == 1) {
			topBar.setTitle(getResources().getString(R.string.scene_ranking_f_week));
		} else if (filterType == 2) {
			topBar.setTitle(getResources().getString(R.string.scene_ranking_c_all));
		} else if (filterType == 3) {
			topBar.setTitle(getResources().getString(R.string.scene_ranking_c_week));
		} else if (filterType == 4) {
			topBar.setTitle(getResources().getString(StringIds.queen_ranking_m_all));
		} else if (filterType == 5) {
			topBar.setTitle(getResources().getString(StringIds.queen_ranking_m_week));
		}
	}

	final void setDistanceFilterLabel(int distanceType) {
		topBar.setRightImageVisibility(8);
		// Values 1 to 3 get their own labels; 0 and any unknown value show the "all" label.
		switch (distanceType) {
		case 0:
			topBar.setRightStr(getString(StringIds.queen_filter_all));
			break;
		case 1:
			topBar.setRightStr(getString(StringIds.queen_filter_near));
			break;
		case 2:
			topBar.setRightStr(getString(StringIds.queen_filter_province));
			break;
		case 3:
			topBar.setRightStr(getString(StringIds.queen_filter_city));
			break;
		default:
			topBar.setRightStr(getString(StringIds.queen_filter_all));
			break;
		}
	}

	@Override
	public void onDestroy() {
		// The filter popup is dismissed before base teardown so it does not stay on screen.
		if (filterView != null) {
			filterView.dismiss();
		}
		super.onDestroy();
	}

}
