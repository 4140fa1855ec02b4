/*
 * Adds pull-to-refresh paging UI on top of the list template. It provides a footer panel with
 * "more", loading and error states, an optional header and extra view, and a noMoreData flag.
 * onAdapterViewCreated builds these in order (header, extra view, footer panel) through the
 * abstract addHeaderView and addFooterView, then routes clicks on the more and error views to
 * onClick. Subclasses report results through onRefreshDone, which stores noMoreData and hides the
 * footer when nothing is left. They also call onLoadDone, which switches the footer to its error
 * state on failure. The empty view is used only while no header is showing.
 */
package com.valleren.lx.common.base.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.valleren.lx.common.base.widget.BaseListHeaderView;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.util.ViewUtils;

public abstract class BasePullToRefreshFragment<A extends BaseAdapter, T extends ViewGroup> extends BaseListTmpFragment<A, T> implements View.OnClickListener {

    private static final String TAG = BasePullToRefreshFragment.class.getSimpleName();
    private View footerView;
    private View moreView;
    private View loadingView;
    private View errorView;
    private boolean noMoreData;
    private View headerView;
    private View emptyViewGroup;
    private View extraHeaderView;

    /**
     * footerView is assigned in onAdapterViewCreated. Calling this earlier throws
     * NullPointerException.
     */
    protected void setFooterVisibility(int visibility) {
        footerView.setVisibility(visibility);
    }

    @Override
    protected void initViews(View view) {
        // Read before super.initViews so that getEmptyView can return it while the list view is
        // set up.
        emptyViewGroup = view.findViewById(R.id.empty_view_group);
        super.initViews(view);
    }

    protected abstract void addFooterView(T adapterView, View footerView);

    protected void onRefreshDone(boolean noMoreData) {
        setNoMoreData(noMoreData);
        if (isEmptyViewEnabled())
            ViewUtils.setLoading(emptyImageView, false);
    }

    @Override
    @SuppressLint("InflateParams")
    protected void onAdapterViewCreated(T adapterView) {
        try {
            // An exception from createHeaderView is printed and leaves headerView unchanged, which
            // is null on first creation.
            headerView = createHeaderView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (headerView != null) {
            addHeaderView(adapterView, headerView);
            refreshHeaderView();
        }
        try {
            extraHeaderView = createExtraHeaderView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (extraHeaderView != null) {
            // The extra view goes in as a footer, not a header. It is added before the panel, so
            // it sits above the more, loading and error row.
            addFooterView(adapterView, extraHeaderView);
        }
        // The whole inflated panel vg is added to the list. setFooterVisibility toggles only its
        // inner listview_footer child.
        View vg = LayoutInflater.from(getActivity()).inflate(LayoutIds.listview_footer_panel, null);
        footerView = vg.findViewById(R.id.listview_footer);
        moreView = footerView.findViewById(R.id.listview_footer_more);
        loadingView = footerView.findViewById(R.id.listview_footer_loading);
        errorView = footerView.findViewById(R.id.listview_footer_error);
        addFooterView(adapterView, vg);
        super.onAdapterViewCreated(adapterView);
        // Listeners are set after all views exist. Both the more and the error view go to onClick.
        moreView.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    protected abstract void addHeaderView(T adapterView, View headerView);

    protected void onLoadDone(boolean success) {
        if (isEmptyViewEnabled())
            ViewUtils.setLoading(emptyImageView, false);
        // On success the footer states are left as they were.
        if (!success) {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // For example, noMoreData true hides the footer with GONE, and false shows it again.
        setFooterVisibility(noMoreData ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean isEmptyViewEnabled() {
        // True when there is no header or the header is not on screen, so a visible header takes
        // the place of the empty view.
        return headerView == null || !headerView.isShown();
    }

    @Override
    protected Drawable getDivider() {
        return new ColorDrawable(getResources().getColor(R.color.divider_gray));
    }

    @Override
    protected int getDividerHeight() {
        // A raw pixel height of 1, not a resource dimension like the base version.
        return 1;
    }

    @Override
    public View getEmptyView() {
        // Falls back to the empty ImageView when the layout has no empty_view_group.
        return emptyViewGroup != null ? emptyViewGroup : super.getEmptyView();
    }

    protected void dismissLoading() {
        if (isEmptyViewEnabled())
            ViewUtils.setLoading(emptyImageView, false);
    }

    protected void showNoMoreToast() {
        // The toast appears only after onRefreshDone or setNoMoreData has set the flag.
        if (noMoreData)
            Toast.makeText(ServantUtils.getContext(), StringIds.no_more_data, Toast.LENGTH_LONG).show();
    }

    protected View createHeaderView() {
        return null;
    }

    protected void refreshHeaderView() {
        // instanceof is false for null, so only a BaseListHeaderView header gets showEmptyView.
        if (headerView != null && headerView instanceof BaseListHeaderView) {
            ((BaseListHeaderView) headerView).showEmptyView();
        }
    }

    protected View createExtraHeaderView() {
        return null;
    }

    protected boolean showLoadingFooter() {
        // INVISIBLE keeps the loading row's space while hiding it, and the more and error states
        // are removed with GONE. Subclasses override the false return value.
        loadingView.setVisibility(View.INVISIBLE);
        moreView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Either the more or the error view asks showMoreFooter to start loading. By default it
        // returns false, so the loading state appears and the clicked view is then hidden again
        // with a debug log.
        if (v.getId() == R.id.listview_footer_more || v.getId() == R.id.listview_footer_error) {
            boolean success = showMoreFooter();
            if (!success) {
                v.setVisibility(View.GONE);
                LogUtil.debug(TAG, "load More Error");
            }
        }
    }

    protected boolean showMoreFooter() {
        loadingView.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        return false;
    }

    public boolean hasNoMoreData() {
        return noMoreData;
    }
}
