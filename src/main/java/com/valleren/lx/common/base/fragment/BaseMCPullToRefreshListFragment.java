/*
 * The multi-column pull-to-refresh variant. The view multi_pull_to_refresh is a
 * MultiColumnPullToRefreshListView. findListView gives it a MultiColumnRefreshListener for pulls
 * and a SmsHandler for loading more, both built with this fragment. Header and footer views from
 * the base class are added with their divider lines turned off. setupListView then sets the empty
 * view and the divider. The completion paths (onRefreshDone, onRefreshDoneAnimated, onLoadDone and
 * dismissLoading) each end the list's refresh state with onRefreshComplete when the list exists.
 */
package com.valleren.lx.common.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.util.ViewUtils;

public abstract class BaseMCPullToRefreshListFragment<A extends BaseAdapter> extends BasePullToRefreshFragment {

    @Override
    protected int getViewId() {
        return R.id.multi_pull_to_refresh;
    }

    @Override
    protected void addFooterView(ViewGroup adapterView, View footerView) {
        // Casts are needed because the class extends the raw BasePullToRefreshFragment, so the
        // abstract hooks take plain ViewGroup.
        addListFooterView((MultiColumnPullToRefreshListView) adapterView, footerView);
    }

    @Override
    protected void bindAdapter(ViewGroup adapterView, BaseAdapter adapter) {
        setListAdapter((MultiColumnPullToRefreshListView) adapterView, (A) adapter);
    }

    protected void setupListView(MultiColumnPullToRefreshListView listView) {
        // Must come first: the parent's onAdapterViewCreated creates headerView, which
        // isEmptyViewEnabled checks next, and adds the header and footer panels.
        super.onAdapterViewCreated(listView);
        if (isEmptyViewEnabled() && getEmptyView() != null && getEmptyImageView() != null) {
            listView.setEmptyView(getEmptyView());
            ViewUtils.setLoading(getEmptyImageView(), true);
        }
        listView.setDivider(getDivider());
        listView.setDividerHeight(getDividerHeight());
    }

    protected void addListHeaderView(MultiColumnPullToRefreshListView listView, View headerView) {
        if (listView != null) {
            // Turns off the divider under the header so no line separates it from the first item.
            listView.setHeaderDividersEnabled(false);
            listView.addHeaderView(headerView);
        }
    }

    protected void setListAdapter(MultiColumnPullToRefreshListView listView, A adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    protected void onRefreshDone(boolean noMoreData) {
        super.onRefreshDone(noMoreData);
        if (getAdapterView() != null) {
            ((MultiColumnPullToRefreshListView) getAdapterView()).onRefreshComplete();
        }
    }

    /**
     * Does not call onRefreshDone. It sets noMoreData itself, then swaps the empty image to the
     * loading animation with res instead of only stopping the loading state.
     */
    public void onRefreshDoneAnimated(boolean noMoreData, int res) {
        setNoMoreData(noMoreData);
        if (getAdapterView() != null) {
            ((MultiColumnPullToRefreshListView) getAdapterView()).onRefreshComplete();
        }
        if (isEmptyViewEnabled()) {
            ViewUtils.setLoadingImage(emptyImageView, false, R.drawable.animation_emptyview_loading, res);
        }
    }

    @Override
    protected ViewGroup findAdapterView(View view) {
        return findListView(view);
    }

    @Override
    protected void onAdapterViewCreated(ViewGroup adapterView) {
        setupListView((MultiColumnPullToRefreshListView) adapterView);
    }

    @Override
    protected void addHeaderView(ViewGroup adapterView, View headerView) {
        addListHeaderView((MultiColumnPullToRefreshListView) adapterView, headerView);
    }

    protected void addListFooterView(MultiColumnPullToRefreshListView listView, View footerView) {
        if (listView != null) {
            // Turns off footer dividers, as with headers, so no line appears above the footer
            // panel.
            listView.setFooterDividersEnabled(false);
            listView.addFooterView(footerView);
        }
    }

    @Override
    public void onLoadDone(boolean success) {
        super.onLoadDone(success);
        if (getAdapterView() != null) {
            ((MultiColumnPullToRefreshListView) getAdapterView()).onRefreshComplete();
        }
    }

    protected MultiColumnPullToRefreshListView findListView(View view) {
        // Looks the view up by getViewId(). A layout without that id throws NullPointerException
        // at setOnRefreshListener.
        MultiColumnPullToRefreshListView listView = (MultiColumnPullToRefreshListView) super.findAdapterView(view);
        listView.setOnRefreshListener(new MultiColumnRefreshListener(this));
        listView.setOnLoadMoreListener(new SmsHandler(this));
        return listView;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.layout_base_multi_column_pullrefresh_fragment;
    }

    @Override
    protected void dismissLoading() {
        // The loading animation is stopped only while the empty view is in use, meaning no header
        // is showing.
        if (isEmptyViewEnabled())
            ViewUtils.setLoading(emptyImageView, false);
        if (getAdapterView() != null) {
            ((MultiColumnPullToRefreshListView) getAdapterView()).onRefreshComplete();
        }
    }
}
