/*
 * Pull-to-refresh ranking list for one constellation, read from the constellation argument, loaded
 * 24 items per page. The ranking type, cycle and distance filters are read from the account
 * manager on each load and mapped onto a RankingRequest. The title and right-hand filter text are
 * set once in initView. Refresh resets the page counter and load-more advances it. The header view
 * shows the active filters and the empty state.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.queen.model.RankingRequest;
import com.valleren.lx.queen.ui.adapter.RankingAdapter;
import com.valleren.lx.queen.ui.profile.RankingFilterMenu;
import com.valleren.lx.queen.ui.profile.RankingHeaderView;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;

public class RankingFragment extends
        BasePullToRefreshListFragment<RankingAdapter> {

    TopBar topBar;

    RankingFilterMenu filterMenu;

    RankingHeaderView headerView;

    int constellation;

    /**
     * Last page requested; 0 before the first load and after a refresh reset.
     */
    int pageNum;

    RankingAdapter rankingAdapter;

    void updateFilterText(int dist) {
        topBar.setRightVisibility(View.GONE);
        // Any distance value outside 0 to 3 falls back to the nationwide text.
        switch (dist) {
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

    /**
     * The title is the constellation name plus a suffix chosen by type 0 to 2, cycle 0 or 1, and
     * whether the app id is 50; any other type or cycle leaves the title unchanged.
     */
    private void updateTitle(int type, int cycle) {
        if (type == 0) {
            if (cycle == 0) {
                if (getAppId() == 50) {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.queen_ranking_f_all));
                } else {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.king_ranking_f_all));
                }
            } else if (cycle == 1) {
                if (getAppId() == 50) {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.queen_ranking_f_week));
                } else {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.king_ranking_f_week));
                }
            }
        } else if (type == 1) {
            if (cycle == 0) {
                if (getAppId() == 50) {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.queen_ranking_c_all));
                } else {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.king_ranking_c_all));
                }
            } else if (cycle == 1) {
                if (getAppId() == 50) {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.queen_ranking_c_week));
                } else {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.king_ranking_c_week));
                }
            }
        } else if (type == 2) {

            if (cycle == 0) {
                if (getAppId() == 50) {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.queen_ranking_m_all));
                } else {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.king_ranking_m_all));
                }
            } else if (cycle == 1) {
                if (getAppId() == 50) {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.queen_ranking_m_week));
                } else {
                    topBar.setTitle(getConstellationName(constellation)
                            + getResources().getString(
                            StringIds.king_ranking_m_week));
                }
            }
        }
    }

    private void requestRanking(boolean refreshing, final RankingRequest request) {
        RankingTypeToken token = new RankingTypeToken(this);
        // Sends the rank page request and gives both listeners the refreshing flag.
        RequestHelper.send(getAppId(), ApiEndpoint.rankPage, request, token,
                new RankingListSuccessListener(this, refreshing),
                new RankingListErrorListener(this, refreshing));
    }

    /**
     * 判断是否显示
     */
    final boolean isMenuShowing() {
        return filterMenu != null && filterMenu.isShowing();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.queen_randing_fragment;
    }

    @Override
    protected RankingAdapter createAdapter(ListView listView) {
        // The same adapter instance is returned on every call, so its data survives later view
        // creation.
        if (rankingAdapter == null) {
            rankingAdapter = new RankingAdapter(getAppId(), getActivity());
        }
        return rankingAdapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The constellation is read here, before the first load; 0 selects the generic name.
        this.constellation = getArguments().getInt("constellation", 0);
        topBar = (TopBar) view.findViewById(ServantIds.topbar);

        // dist 0全国 1本地 2同省 3同城

        updateTitle(AppHelper.getServiceById(getAppId())
                .getRankingFilterType(), AppHelper.getServiceById(
                getAppId()).getRankingFilterCycle());

        updateFilterText(AppHelper.getServiceById(getAppId()).getRankingFilterDist());

        topBar.setTopbarListener(new RankingTopBarListener(this));

        // The first load is a refresh, so it starts at page 1.
        loadPage(true, constellation);
    }

    public void loadPage(boolean refreshing, int constellation) {
        // Relies on headerView having been created by createHeaderView, since a refresh updates
        // its filter display.
        if (refreshing) {
            headerView.setFilters(AppHelper.getServiceById(getAppId())
                    .getRankingFilterType(), AppHelper.getServiceById(
                    getAppId()).getRankingFilterDist());
            pageNum = 0;
        }
        // A refresh resets the counter to 0 before this increment, so it always requests page 1,
        // while load-more asks for the next page.
        pageNum += 1;
        final RankingRequest request = new RankingRequest();
        request.setPageNum(pageNum);
        request.setPageSize(24);

        request.setConstellation(constellation);

        AccountManager mgr = AppHelper.getServiceById(getAppId());
        // Type and cycle map to type times two plus cycle: type 1 with cycle 1 sends type 3. An
        // unmatched pair sets no type.
        if (mgr.getRankingFilterType() == 0) {
            if (mgr.getRankingFilterCycle() == 0) {
                request.setType(0);
            } else if (mgr.getRankingFilterCycle() == 1) {
                request.setType(1);
            }
        } else if (mgr.getRankingFilterType() == 1) {
            if (mgr.getRankingFilterCycle() == 0) {
                request.setType(2);
            } else if (mgr.getRankingFilterCycle() == 1) {
                request.setType(3);
            }
        } else if (mgr.getRankingFilterType() == 2) {
            if (mgr.getRankingFilterCycle() == 0) {
                request.setType(4);
            } else if (mgr.getRankingFilterCycle() == 1) {
                request.setType(5);
            }
        }


        request.setDistanceType(mgr.getRankingFilterDist());

        // Nearby ranking needs coordinates; if the latitude or longitude is still 0, no request is
        // sent and only the empty state is refreshed.
        if (request.getDistanceType() == 1) {
            /* 需要经纬度信息 */
            request.initLocationInfo();
            if (request.getLat() == 0 || request.getLon() == 0) {
                // 定位失败或者是定位中
                headerView.setEmptyShown(rankingAdapter.isEmpty());
                return;
            }
        }

        requestRanking(refreshing, request);
    }

    @Override
    protected int getContentId() {
        return ServantIds.queen_ranking_list;
    }

    @Override
    protected void onViewReady(ListView listView) {
        super.onViewReady(listView);
        // The adapter may not exist yet, so the empty state is set only when it does.
        if (rankingAdapter != null) {
            headerView.setEmptyShown(rankingAdapter.isEmpty());
        }
        listView.setOnItemClickListener(new RankingItemClickListener(this));
    }

    @Override
    protected boolean handleRefresh() {
        // Starts a fresh first-page load and reports the refresh as handled.
        super.handleRefresh();
        loadPage(true, constellation);
        return true;
    }

    @Override
    protected View createHeaderView() {
        headerView = new RankingHeaderView(getActivity());
        headerView.setAppId(getAppId());
        return headerView;
    }

    @Override
    protected boolean handleLoadMore() {
        // Requests the next page and reports the load as handled.
        super.handleLoadMore();
        loadPage(false, constellation);
        return true;
    }

    @Override
    public void onDestroy() {

        // Dismisses the filter menu if it was ever created.
        if (filterMenu != null) {
            filterMenu.dismiss();
        }

        super.onDestroy();
    }

    private String getConstellationName(final int constellation) {
        String name;
        // 0 uses the generic constellation string; any other value n reads entry n minus 1 of the
        // name array, so 3 gives the third name, and n must be between 1 and the array length.
        if (constellation == 0) {
            name = getResources().getString(StringIds.queen_constellation);
        } else {
            name = getResources().getStringArray(R.array.constellationname)[constellation - 1];
        }
        return name;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
