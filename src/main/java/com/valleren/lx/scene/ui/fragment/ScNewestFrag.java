/*
 * Fills a refreshable list with the newest dynamics of the current scene, ten per request, using a
 * time cursor instead of page numbers. initViews starts the first load. showLoadingFooter restarts
 * from the beginning, and showMoreFooter continues from the last loaded item, both with the last
 * search type. Responses go to listener objects that get this fragment and the refresh flag.
 * Between onCreate and onDestroy the fragment is registered on the event bus, so result events can
 * update rows that are already loaded.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.LocationInfo;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScNewestFrag extends BasePullToRefreshListFragment {

    static final String LOG_TAG = ScNewestFrag.class.getSimpleName();

    private DynamicListAdapter adapter;
    /**
     * Kept so that the footer-triggered reloads repeat the type last passed to requestList.
     */
    private int searchType = 0;

    @Override
    protected BaseAdapter createAdapter(ViewGroup adapterView) {
        return createAdapter((ListView) adapterView);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        requestList(true, searchType);
    }

    /**
     * The adapter is created once and cached, so repeated calls return the same instance.
     */
    protected DynamicListAdapter createAdapter(ListView listView) {
        if (adapter == null) {
            adapter = new DynamicListAdapter(getAppId(), getActivity());
        }
        return adapter;
    }

    /**
     * Stores the type first, then builds the request parameters. lastTime is 0 for a refresh or an
     * empty list; otherwise it is the created time of the last loaded item. For example, with 10
     * items loaded, a load-more sends getCreated() of item index 9.
     */
    public void requestList(final boolean isRefresh, int type) {
        this.searchType = type;
        LogUtil.debug(LOG_TAG, "request NewestMediaMode list");
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pageSize", 10);
        // The empty check also keeps getItem from being called with index -1 when the count is 0.
        if (isRefresh || ((DynamicListAdapter) getAdapter()).isEmpty()) {
            param.put("lastTime", 0);
        } else {
            param.put("lastTime",
                    ((DynamicListAdapter) getAdapter()).getItem(((DynamicListAdapter) getAdapter()).getCount() - 1)
                    .getCreated());
        }
        LocationInfo location = new LocationInfo();
        param.put("sceneId", getSceneId());
        param.put("lon", location.getLon());
        param.put("lat", location.getLat());
        param.put("city", location.getCity());
        param.put("province", location.getProvince());
        param.put("searchType", type);
        NewestTypeToken typeToken = new NewestTypeToken(this);
        NewestSuccessListener successListener = new NewestSuccessListener(this, isRefresh);
        SceneHttpClient.request(SceneApi.newestDynamicList(),
                param, typeToken, successListener, new NewestErrorListener(this, isRefresh));
    }

    @Override
    protected boolean showLoadingFooter() {
        // Restarts from the beginning with the current search type, then reports the footer action
        // as handled.
        super.showLoadingFooter();
        requestList(true, searchType);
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

    @Override
    protected boolean showMoreFooter() {
        super.showMoreFooter();
        requestList(false, searchType);
        return true;
    }

    /**
     * Called for each ScHttpResponseResult posted on the bus. DynamicPublisher.updateList decides
     * whether the loaded list changed, and the list is redrawn only in that case. Events are
     * ignored until the adapter exists.
     */
    public void onEventMainThread(ScHttpResponseResult event) {
        if (adapter != null) {
            List<ScDynamic> list = adapter.getDataList();
            if (DynamicPublisher.updateList(getAppId(), list, event)) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
