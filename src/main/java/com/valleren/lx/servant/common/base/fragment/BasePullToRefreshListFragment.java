/*
 * Pull-to-refresh list fragment with a footer that shows more, loading or error states.
 * findContentView configures the PullToRefreshListView, registers RefreshListener and
 * LoadMoreListener, and returns its inner ListView. onViewReady then adds the footer, an optional
 * header and click handling. Subclasses override handleRefresh and handleLoadMore to start a load
 * and return true, then call onLoadFinished, refresh or stopRefreshing to end the animation. The
 * noMoreData flag, read by LoadMoreListener, hides the footer and stops loads on the last item.
 */
package com.valleren.lx.servant.common.base.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.widget.BaseListHeaderView;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.Mode;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;
import com.valleren.util.CommonHelper;

public abstract class BasePullToRefreshListFragment<A extends BaseAdapter> extends BaseListFragment<A> 
                                            implements View.OnClickListener{

    private static final String TAG = BasePullToRefreshListFragment.class.getSimpleName();
 
    private PullToRefreshListView pullToRefreshListView;
    private View headerView;
    private View footerView;
    private View moreView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    /**
     * Package-private so LoadMoreListener can read it; true hides the footer and blocks last-item
     * loads.
     */
    boolean noMoreData;
    protected Toast toast;

    void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Needs footerView, which exists only after onViewReady; an earlier call throws
        // NullPointerException.
        footerView.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.layout_base_pullrefresh_fragment;
    }

    /**
     *  <p>
     *    继承自父类的初始化方法
     *  </p>
     *  @param contentView
     *  @see com.valleren.lx.servant.common.base.fragment.BaseAdapterViewFragment#initView(android.view.View)
     */
    @Override
    protected void initView(View contentView) {
        //在加载view之前初始化empty_view
        emptyView = contentView.findViewById(ServantIds.empty_view_group); 
        // super.initView calls findContentView, which assigns pullToRefreshListView, so the label
        // below can only be set after this call.
        super.initView(contentView);
        //为下拉刷新的lable设置内容
        String label = DateUtils.formatDateTime(getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label); 
    }


    @Override
    protected int getContentId() {
        return ServantIds.pull_to_refresh;
    }

    /**
     * 创建ListView 并绑定PullToRefreshListView的刷新和滑到底部的事件
     */
    protected ListView createListView(View contentView) {
        pullToRefreshListView = (PullToRefreshListView) contentView.findViewById(getContentId());
        // The mode comes from getRefreshMode, which by default allows pulling from the start only.
        pullToRefreshListView.setMode(getRefreshMode());
        pullToRefreshListView.setOnRefreshListener(new RefreshListener(this));
        pullToRefreshListView.setOnLastItemVisibleListener(new LoadMoreListener(this));
        // The inner ListView becomes the adapter view, so the adapter, footer and header are
        // attached to it, not to the wrapper.
        return pullToRefreshListView.getRefreshableView();
    }

    @Override
    protected ListView findContentView(View contentView) {
        return createListView(contentView);
    }


    @SuppressLint("InflateParams")
    @Override
    protected void onViewReady(ListView adapterView) {
        // The footer is inflated with no parent, so the layout params on its XML root are not
        // applied.
        footerView = LayoutInflater.from(getActivity()).inflate(
                LayoutIds.listview_footer_panel, null);
        moreView = footerView.findViewById(ServantIds.listview_footer_more); // 更多
        loadingView = footerView.findViewById(ServantIds.listview_footer_loading); // 加载
        errorView = footerView.findViewById(ServantIds.listview_footer_error); // 错误
        adapterView.addFooterView(footerView);
        adapterView.setFooterDividersEnabled(false);    // footer分割线去掉

        // Any Throwable from createHeaderView leaves headerView null, and the list continues
        // without a header.
        try {
            headerView = createHeaderView();
        } catch (Throwable t) {
        }
        if (null != headerView) {
            adapterView.setHeaderDividersEnabled(false);
            adapterView.addHeaderView(headerView);
            updateHeader();    // 更新Header显示
        }
        // Runs after the header is set, because usesEmptyView checks headerView to decide whether
        // the parent attaches the empty view.
        super.onViewReady(adapterView);

        // Both footer states route to onClick, which tells them apart by view id.
        moreView.setOnClickListener(this);
        errorView.setOnClickListener(this);

    }


    public void onLoadFinished(boolean success) {
        if (usesEmptyView()) {
            CommonHelper
                    .showLoading(emptyImageView, false);
        }
        // 失败显示点击加载
        if (!success) {
            // On failure, the error view replaces the loading view so a tap can retry through
            // onClick; on success, the footer views are left as they are.
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    public void refresh(boolean clearData) {
        // clearData true marks the list finished and hides the footer; false shows the footer
        // again.
        setNoMoreData(clearData);
        if (usesEmptyView()) {
            CommonHelper.showLoading(emptyImageView, false); // 隐藏加载中
        }
        if (pullToRefreshListView != null) {
            if (clearData) {
                // Once there is no more data, the pull-up direction is removed; handleRefresh
                // later restores getRefreshMode.
                pullToRefreshListView.setMode(Mode.PULL_FROM_START); // 去掉上拉
            }
            pullToRefreshListView.onRefreshComplete(); // 停止刷新动画
        }
    }

    /**
     * The default returns false, so RefreshListener completes the refresh at once; an override
     * starts loading and returns true.
     */
    protected boolean handleRefresh() {
        pullToRefreshListView.setMode(getRefreshMode());
        // INVISIBLE rather than GONE keeps the loading view's space in the footer.
        loadingView.setVisibility(View.INVISIBLE);
        moreView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected int getDividerHeight() {
        // Replaces the resource-based height with a fixed 1 pixel.
        return 1;
    }

    /**
     * Returns false by default, and callers read false as nothing started: the last-item listener
     * then calls refresh(true), and onClick hides the tapped view.
     */
    protected boolean handleLoadMore() {
        loadingView.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        return false;
    }


    /**
     * 如果 headerView != null，则不需要emptyView来占位
     */
    @Override
    protected boolean usesEmptyView() {
        // A header already fills the list, so the empty view is used only when there is no header.
        return headerView == null;
    }

    protected void showNoMoreToast() {
        if (noMoreData) {
            // The toast is created on first use and reused on later calls.
            if (toast == null) {
                toast = Toast.makeText(getActivity(), StringIds.no_more_data,
                        Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }

    @Override
    protected Drawable getDividerDrawable() {
        return new ColorDrawable(getResources().getColor(ColorResources.divider_gray));
    }

    @Override
    public View getEmptyView() {
        // Replaces the parent's image with the empty group found in initView; the loading
        // animation still runs on emptyImageView.
        return emptyView;
    }

    /**
     * 更新Header显示
     */
    protected void updateHeader() {
        // Headers of other types are left unchanged.
        if (null != headerView && headerView instanceof BaseListHeaderView) {
            ((BaseListHeaderView) headerView).updateView();
        }
    }

    protected Mode getRefreshMode() {
        return Mode.PULL_FROM_START;
    }
    

    @Override
    public void onClick(View v) {
        // Either footer state retries a load; if handleLoadMore returns false, the tapped view is
        // hidden and an error is logged.
        if (v.getId() == ServantIds.listview_footer_more || v.getId() == ServantIds.listview_footer_error) {
            if (!handleLoadMore()) {
                v.setVisibility(View.GONE);
                LogUtil.error(TAG, "load More Error");
            }
        }
    }

    /**
     * Ends loading like onLoadFinished, but leaves the footer views untouched.
     */
    protected void stopRefreshing() {
        if (usesEmptyView()) {
            CommonHelper.showLoading(emptyImageView, false);
        }
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    /**
     * 创建头部View动态添加到ListView里
     */
    protected View createHeaderView() {
        return null;
    }

}
