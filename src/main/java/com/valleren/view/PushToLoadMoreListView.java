package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 聊天记录列表：滑到顶部时加载更早的一页（onLoadMore），加载结束后调用 onLoadComplete
 */
public class PushToLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private LinearLayout headerLayout;
	private ProgressBar headerProgressBar;
	private LoadMoreListener loadMoreListener;
	private AbsListView.OnScrollListener outerOnScrollListener;
	private int scrollState = SCROLL_STATE_IDLE;
	private boolean loading;
	// 上一页已满时认为还有更早的消息
	private boolean hasMore;

	public PushToLoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public PushToLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PushToLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerLayout = new LinearLayout(context);
		headerLayout.setGravity(android.view.Gravity.CENTER);
		headerProgressBar = new ProgressBar(context);
		headerProgressBar.setVisibility(View.GONE);
		headerLayout.addView(headerProgressBar);
		addHeaderView(headerLayout, null, false);
		super.setOnScrollListener(this);
	}

	/**
	 * total 为当前一页查到的条数，pageSize 为这一页的大小
	 */
	public void updatePaging(int total, int pageSize) {
		hasMore = total >= pageSize;
		headerProgressBar.setVisibility(hasMore ? View.VISIBLE : View.GONE);
	}

	public void onLoadComplete() {
		loading = false;
	}

	public void setonRefreshListener(LoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public void setOuterOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		this.outerOnScrollListener = onScrollListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 用户拖到顶部、且还有更早的消息时加载下一页
		if (firstVisibleItem == 0 && hasMore && !loading
				&& scrollState != SCROLL_STATE_IDLE && loadMoreListener != null) {
			loading = true;
			loadMoreListener.onLoadMore();
		}
		if (outerOnScrollListener != null)
			outerOnScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
		if (outerOnScrollListener != null)
			outerOnScrollListener.onScrollStateChanged(view, state);
	}
}
