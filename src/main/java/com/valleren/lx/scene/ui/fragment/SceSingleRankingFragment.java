/*
 * Shows one paged ranking list for a scene, chosen by the numeric rankType query parameter of the
 * Intent URI that launched the host activity. On setup, the ranking type is normalised and saved
 * with AccountManager, the distance filter is reset to the default, and the first page is loaded.
 * Each load builds an ScRankingRequest from the current page counter, the ranking type and the
 * stored distance type, then sends it through SceneHttpClient. Helper listener objects hold a
 * reference to this fragment and call back into its package-private methods. Pull-down restarts at
 * page one and pull-up fetches the next page.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.model.ScRankingRequest;
import com.valleren.lx.scene.ui.adapter.RankingListAdapter;
import com.valleren.lx.scene.ui.view.FilterPopup;
import com.valleren.lx.scene.ui.view.RankingHeaderView;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.view.TopBar;

public class SceSingleRankingFragment extends BasePullToRefreshListFragment<RankingListAdapter> {
    private TopBar topBar;
    RankingHeaderView headerView;
    FilterPopup filterPopup;

    private final int defaultMode = 0;
    private final int nearMode = 1;

    private int rankType;

    /**
     * Number of the last page requested, starting at 1; it only changes in loadData.
     */
    int pageNum;

    /**
     * Created once and reused, so repeated createAdapter calls return the same instance.
     */
    RankingListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.scent_single_randing_fragment;
    }

    @Override
    protected RankingListAdapter createAdapter(ListView listView) {
        if (adapter == null) {
            adapter = new RankingListAdapter(getAppId(), getActivity());
        }
        return adapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The rankType query parameter must be a numeric string, or Integer.parseInt throws
        // NumberFormatException.
        String type = getActivity().getIntent().getData().getQueryParameter("rankType");
        LogUtil.debug("SceneSingleRanking", type);
        rankType = Integer.parseInt(type);
        applyRankType(Integer.parseInt(type));
        topBar = (TopBar) view.findViewById(R.id.topbar);
        topBar.setTitle(getResources().getString(R.string.scene_charts));
        topBar.setRightStr(getString(R.string.queen_filter_all));
        topBar.setTopbarListener(new TopBarClickListener(this));
        // Passing true starts from page 1.
        loadData(true);
    }

    /**
     * The switch reads the field that initView has just set, not the parameter. Value 0 is stored
     * as is, 1 is rewritten to 2 in both the store and the field, and any other value leaves the
     * stored rank type untouched.
     */
    private void applyRankType(int rankType) {
        // Every time the screen opens, the distance filter goes back to mode 0.
        AccountManager.getInstance().setDistanceType(getAppId(), defaultMode);

        switch (this.rankType) {
            case 0:
                AccountManager.getInstance().setRankType(getAppId(), 0);
                break;
            case 1:
                AccountManager.getInstance().setRankType(getAppId(), 2);
                this.rankType = 2;
                break;
        }


    }


    @Override
    protected int getListViewId() {
        return R.id.queen_ranking_list;
    }

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);

        // The header's empty state follows the adapter only when the adapter already exists.
        if (adapter != null) {
            headerView.setEmpty(adapter.isEmpty());
        }
        listView.setOnItemClickListener(new RankingItemClickListener(this));
    }

    public void loadData(boolean showLoading) {
        // A full reload resets the counter to 0, so the increment below requests page 1. A
        // load-more call keeps the counter, so after page 3 it requests page 4.
        if (showLoading) {
            pageNum = 0;
        }
        pageNum++;
        ScRankingRequest request = new ScRankingRequest();
        request.setSceneId(getSceneId());
        request.setPageNum(pageNum);
        request.setPageSize(24);
        request.setType(rankType);
        // The distance type comes from the value saved in AccountManager, which the filter popup
        // may have changed since the last load.
        request.setDistanceType(AccountManager.getInstance().getDistanceType(getAppId()));
        if (request.getDistanceType() == nearMode) {
            request.initLocationInfo();
            // A zero latitude or longitude counts as no location. In that case no request is sent
            // and only the header's empty state is refreshed.
            if (request.getLat() == 0 || request.getLon() == 0) {
                //定位失败的情况下
                headerView.setEmpty(adapter.isEmpty());
                return;
            }
        }
        requestRanking(showLoading, request);
    }

    private void requestRanking(boolean showLoading, ScRankingRequest request) {
        RankingRequestHandler handler = new RankingRequestHandler(this);
        // The showLoading flag goes to both listeners, so they can tell a reload from an appended
        // page.
        SceneHttpClient.request(SceneApi.getRankingUrl(), request, handler, new RankingSuccessListener(this, showLoading), new RankingErrorListener(this, showLoading));
    }

    @Override
    protected View createHeaderView() {
        headerView = new RankingHeaderView(getActivity());
        headerView.setAppId(getAppId());
        // The header loads its own data as soon as it is created.
        headerView.reload();
        return headerView;
    }


    /**
     * Reloads the header, if one has been created, along with page 1 of the list.
     */
    public void refresh() {
        if (headerView != null) {
            headerView.reload();
        }
        loadData(true);
    }

    @Override
    protected boolean onPullDownToRefresh() {
        super.onPullDownToRefresh();

        loadData(true);

        return true;
    }

    @Override
    protected boolean onPullUpToRefresh() {
        super.onPullUpToRefresh();

        loadData(false);

        return true;
    }

    /**
     * Types 0 to 5 each pick a title string; any other value leaves the current title as it is.
     */
    final void updateTitle(int rankType) {
        if (rankType == 0) {
            topBar.setTitle(getResources().getString(R.string.scene_ranking_f_all));
        } else if (rankType == 1) {
            topBar.setTitle(getResources().getString(R.string.scene_ranking_f_week));
        } else if (rankType == 2) {
            topBar.setTitle(getResources().getString(R.string.scene_ranking_c_all));
        } else if (rankType == 3) {
            topBar.setTitle(getResources().getString(R.string.scene_ranking_c_week));
        } else if (rankType == 4) {
            topBar.setTitle(getResources().getString(R.string.queen_ranking_m_all));
        } else if (rankType == 5) {
            topBar.setTitle(getResources().getString(R.string.queen_ranking_m_week));
        }
    }

    final void updateFilterLabel(int type) {
        // The right-hand image is hidden whenever a text label is set.
        topBar.setRightImageVisibility(View.GONE);
        // Types 0 to 3 pick a filter label, and unknown types fall back to the label for all.
        switch (type) {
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
            default:
                topBar.setRightStr(getString(R.string.queen_filter_all));
        }
    }


    final void showFilterPopup() {

        // The popup is created and initialised once, on first use.
        if (filterPopup == null) {
            filterPopup = new FilterPopup(getActivity());
            filterPopup.setAppId(getAppId());
            filterPopup.init();
        }

        // Each call toggles the popup. While it is open, the right-hand label shows the confirm
        // text instead of the filter name.
        if (isFilterPopupShown()) {
            filterPopup.dismiss();
        } else {
            topBar.setRightStr(getResources().getString(R.string.scene_filter_ok));
            filterPopup.show(topBar, new FilterDismissListener(this));
        }
    }

    private boolean isFilterPopupShown() {
        return filterPopup != null && filterPopup.isShowing();
    }

    @Override
    public void onDestroy() {

        // The popup is closed before the fragment is destroyed, so its window does not outlive the
        // fragment.
        if (filterPopup != null) {
            filterPopup.dismiss();
        }

        super.onDestroy();
    }

}
