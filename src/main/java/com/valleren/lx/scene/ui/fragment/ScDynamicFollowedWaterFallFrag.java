/*
 * Shows the dynamics of followed users in a multi-column pull-to-refresh list, fetching them page
 * by page through SceneHttpClient with the scene id and a page size of 10. initViews starts the
 * first load. A pull to refresh reloads page 1, and the load-more footer asks for the next page.
 * Both callbacks are told whether the request was for the first page. While the fragment is
 * between onCreate and onDestroy, it listens on eventBus for ScHttpResponseResult events and
 * redraws the list when DynamicPublisher reports that it changed the adapter's data.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.valleren.lx.common.base.fragment.BaseMCPullToRefreshListFragment;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.ui.adapter.DynamicWaterFallAdapter;
import com.valleren.lx.scene.ui.presenter.DynamicPublisher;
import com.valleren.lx.help.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注页
 */
public class ScDynamicFollowedWaterFallFrag extends BaseMCPullToRefreshListFragment {

    private DynamicWaterFallAdapter adapter;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * Holds the last page requested; it starts at 0, so the first request sends 1.
     */
    int pageNum = 0;
    /**
     * Resets to 0 on a first-page load and then increments, so a refresh always sends pageNum 1. A
     * load-more after pages 1 and 2 sends 3. The counter is advanced before the request is sent.
     */
    private void loadData(boolean isFirstPage) {
        if (isFirstPage) {
            pageNum = 0;
        }
        pageNum++;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sceneId", getSceneId());
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        FollowedPageResponseHandler responseHandler = new FollowedPageResponseHandler(this);
        SceneHttpClient.request(SceneApi.getFollowedDynamicsUrl(), params, responseHandler, new FollowedPageSuccessCallback(this, isFirstPage), new FollowedPageErrorCallback(this, isFirstPage));
    }

    @Override
    protected BaseAdapter createAdapter(ViewGroup viewGroup) {
        return getAdapter((MultiColumnPullToRefreshListView) viewGroup);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        emptyImage = (ImageView) view.findViewById(R.id.iv_emptyimgview);
        emptyText = (TextView) view.findViewById(R.id.tv_empty_view);
        loadData(true);
    }

    /**
     * Creates the adapter once and then returns the same instance, so createAdapter and
     * onEventMainThread work on one shared data list.
     */
    protected DynamicWaterFallAdapter getAdapter(MultiColumnPullToRefreshListView pullToRefreshListView) {
        if (adapter == null) {
            adapter = new DynamicWaterFallAdapter(getAppId(), getActivity());
        }
        return adapter;
    }

    /**
     * Pull to refresh restarts paging from page 1.
     */
    @Override
    protected boolean showLoadingFooter() {
        super.showLoadingFooter();
        loadData(true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    // 请求结果更新了列表数据时刷新界面
    public void onEventMainThread(ScHttpResponseResult result) {
        // The null check covers events that arrive before createAdapter has built the adapter.
        if (null != adapter && DynamicPublisher.updateList(getAppId(), adapter.getData(), result)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean showMoreFooter() {
        super.showMoreFooter();
        loadData(false);
        return true;
    }
}
