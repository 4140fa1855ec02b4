/*
 * The single-column pull-to-refresh variant built on PullToRefreshListView. findListView finds the
 * wrapper pull_to_refresh, keeps it in pullToRefreshView and attaches a RefreshListener and a
 * LastItemVisibleListener built with this fragment. It returns the inner ListView, which becomes
 * the adapter view. After base setup, initViews applies the refresh mode and labels the last
 * update with the current date and time. The mode also decides the footer: it shows only when
 * pulling from the end is allowed. Once no more data is reported, the mode drops to
 * PULL_FROM_START until updateRefreshMode runs again.
 */
package com.valleren.lx.common.base.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.help.R;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;
import com.valleren.util.ViewUtils;

public abstract class BasePullToRefreshListFragment<A extends BaseAdapter> extends BasePullToRefreshFragment {

    @Override
    protected int getViewId() {
        return R.id.pull_to_refresh;
    }

    /**
     * Assigned in findAdapterView during super.initViews. The null checks cover calls that arrive
     * before that.
     */
    private PullToRefreshListView pullToRefreshView;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Must follow super.initViews, which creates both pullToRefreshView and the footer that
        // updateRefreshMode uses.
        updateRefreshMode();
        // An abbreviated date and time in the device locale, shown as the last-updated text in the
        // pull header.
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    @Override
    protected void addFooterView(ViewGroup adapterView, View footerView) {
        addListFooterView((ListView) adapterView, footerView);
    }

    @Override
    protected void bindAdapter(ViewGroup adapterView, BaseAdapter adapter) {
        setListAdapter((ListView) adapterView, (A) adapter);
    }

    protected void setupListView(ListView listView) {
        // Calls BasePullToRefreshFragment's hook, which adds the header and footers and sets
        // headerView before isEmptyViewEnabled is checked.
        super.onAdapterViewCreated(listView);
        if (isEmptyViewEnabled() && getEmptyView() != null && getEmptyImageView() != null) {
            listView.setEmptyView(getEmptyView());
            ViewUtils.setLoading(getEmptyImageView(), true);
        }
        listView.setDivider(getDivider());
        listView.setDividerHeight(getDividerHeight());
    }

    protected void addListHeaderView(ListView listView, View headerView) {
        if (listView != null) {
            listView.setHeaderDividersEnabled(false);
            listView.addHeaderView(headerView);
        }
    }

    protected void setListAdapter(ListView listView, A adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefreshDone(boolean noMoreData) {
        super.onRefreshDone(noMoreData);
        if (pullToRefreshView != null) {
            // Only sets the mode when nothing is left, which removes pulling from the end. A later
            // updateRefreshMode restores getRefreshMode().
            if (noMoreData)
                pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pullToRefreshView.onRefreshComplete();
        }
    }

    public void onRefreshDoneAnimated(boolean noMoreData, int res) {
        setNoMoreData(noMoreData);
        if (isEmptyViewEnabled())
            ViewUtils.setLoadingImage(emptyImageView, false, R.drawable.animation_emptyview_loading, res);
        if (pullToRefreshView != null) {
            if (noMoreData)
                pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pullToRefreshView.onRefreshComplete();
        }
    }

    @Override
    protected ViewGroup findAdapterView(View view) {
        return findListView(view);
    }

    @Override
    protected void onAdapterViewCreated(ViewGroup adapterView) {
        setupListView((ListView) adapterView);
    }

    @Override
    protected void addHeaderView(ViewGroup adapterView, View headerView) {
        addListHeaderView((ListView) adapterView, headerView);
    }

    protected void addListFooterView(ListView listView, View footerView) {
        if (listView != null) {
            listView.setFooterDividersEnabled(false);
            listView.addFooterView(footerView);
        }
    }

    @Override
    public void onLoadDone(boolean success) {
        super.onLoadDone(success);
        if (pullToRefreshView != null)
            pullToRefreshView.onRefreshComplete();
    }

    protected ListView findListView(View view) {
        pullToRefreshView = (PullToRefreshListView) view.findViewById(getViewId());
        pullToRefreshView.setOnRefreshListener(new RefreshListener(this));
        pullToRefreshView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
        // Returns the inner ListView, not the wrapper, so getAdapterView, the header and footer
        // calls and the adapter all work on it.
        return pullToRefreshView.getRefreshableView();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.layout_base_pullrefresh_fragment;
    }

    @Override
    public void dismissLoading() {
        if (isEmptyViewEnabled())
            ViewUtils.setLoading(emptyImageView, false);
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
    }

    @Override
    protected boolean showLoadingFooter() {
        // Reapplies getRefreshMode(), which replaces a PULL_FROM_START set by onRefreshDone, then
        // hides the footer states.
        updateRefreshMode();
        return super.showLoadingFooter();
    }

    protected PullToRefreshBase.Mode getRefreshMode() {
        // With this default, updateRefreshMode hides the footer unless a subclass returns BOTH or
        // PULL_FROM_END.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    public void updateRefreshMode() {
        PullToRefreshBase.Mode mode = getRefreshMode();
        pullToRefreshView.setMode(mode);
        // For example, BOTH makes the footer VISIBLE, and PULL_FROM_START makes it GONE.
        if (mode == PullToRefreshBase.Mode.BOTH || mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            setFooterVisibility(View.VISIBLE);
        } else {
            setFooterVisibility(View.GONE);
        }
    }
}
