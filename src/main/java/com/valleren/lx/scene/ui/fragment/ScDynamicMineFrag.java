/*
 * Lists the current user's own dynamics in a single-column pull-to-refresh list with a coloured
 * divider. Pages of 24 are requested with the scene id and the account uid, and the success and
 * error callbacks receive the first-page flag. A DynamicPresenter is created in onCreate and
 * registered as a helper. refreshList hands a new list to the adapter through
 * dispatchListIfNotNull, and saveToCache keeps the cached rows for the uid in step with the
 * paging.
 */
package com.valleren.lx.scene.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.dao.DynamicListDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;
import com.valleren.lx.scene.ui.presenter.DynamicPresenter;
import com.valleren.lx.help.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的动态
 */
public class ScDynamicMineFrag extends BasePullToRefreshListFragment {

    private DynamicListAdapter adapter;
    private DynamicPresenter presenter;

    @Override
    protected BaseAdapter createAdapter(ViewGroup viewGroup) {
        return getAdapter((ListView) viewGroup);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        loadData(true);
    }

    /**
     * Forwards the list together with the shared adapter, and the base-class helper receives both.
     */
    public void refreshList(List<ScDynamic> list) {
        dispatchListIfNotNull(list, adapter);
    }

    protected void saveToCache(boolean isFirstPage, List<ScDynamic> newDynamics) {
        // On the first page the cache for the current uid is cleared before the new list is saved,
        // so later pages add to the stored rows.
        if (isFirstPage) {
            DatabaseManager.getDao(getAppId(), DynamicListDao.class).clear(AccountManager.getInstance().getUid());
        }
        // The first-page flag is also passed to save, together with the same uid that was used for
        // the clear.
        DatabaseManager.getDao(getAppId(), DynamicListDao.class).save(isFirstPage, AccountManager.getInstance().getUid(), newDynamics);
    }

    /**
     * Builds the adapter lazily and reuses it, so refreshList and createAdapter always share one
     * instance.
     */
    protected DynamicListAdapter getAdapter(ListView pullToRefreshListView) {
        if (adapter == null) {
            adapter = new DynamicListAdapter(getAppId(), getActivity());
        }
        return adapter;
    }

    @Override
    protected Drawable getDivider() { // 分隔栏颜色
        return new ColorDrawable(getResources().getColor(R.color.sc_divider_bar));
    }

    @Override
    protected int getDividerHeight() { // 分隔栏高度
        return getResources().getDimensionPixelOffset(R.dimen.sc_divider_bar);
    }

    /**
     * Starts at 1, but a first-page load resets it to 0 before incrementing, so that request still
     * sends 1. If load-more ran before any first-page load, it would send 2.
     */
    int pageNum = 1;
    /**
     * Example: a refresh sends pageNum 1, and two later load-mores send 2 and 3. The uid is read
     * from AccountManager at request time, so the request follows whichever account is current.
     */
    private void loadData(boolean isFirstPage) {
        if (isFirstPage) {
            pageNum = 0;
        }
        pageNum++;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sceneId", getSceneId());
        params.put("pageNum", pageNum);
        params.put("pageSize", 24);
        params.put("uid", AccountManager.getInstance().getUid());
        MinePageTypeToken typeToken = new MinePageTypeToken(this);
        SceneHttpClient.request(SceneApi.getUserDynamicsUrl(), params, typeToken, new MinePageSuccessCallback(this, isFirstPage), new MinePageErrorCallback(this, isFirstPage));
    }

    @Override
    protected boolean showLoadingFooter() {
        super.showLoadingFooter();
        loadData(true);
        return true;
    }

    @Override
    protected boolean showMoreFooter() {
        super.showMoreFooter();
        loadData(false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A new presenter is created and registered on each onCreate.
        super.onCreate(savedInstanceState);
        presenter = new DynamicPresenter();
        registerHelper(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
