// Stand-in for PinterestLikeAdapterView (com.huewu.pla), the multi-column list library that the app
// bundles (not served by a registry): written from its callers, see README "Stand-ins".
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * The rows of an adapter in one column (the library lays them out in several). Pulling the list
 * down from its top by the trigger distance and letting go calls the refresh listener; scrolling to
 * the last row calls the load-more listener; both wait for onRefreshComplete before calling again.
 */
public class MultiColumnPullToRefreshListView extends ListView implements PLA_AdapterView<ListAdapter> {

	/** Called when a pull from the top starts refreshing. */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/** Called when the last row shows. */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnRefreshListener onRefreshListener;
	private OnLoadMoreListener onLoadMoreListener;
	private final int triggerDistance;
	private float downY = -1;
	private boolean busy;

	public MultiColumnPullToRefreshListView(Context context) {
		this(context, null);
	}

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (onLoadMoreListener != null && !busy && total > 0 && first + visible >= total) {
					busy = true;
					onLoadMoreListener.onLoadMore();
				}
			}
		});
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		onLoadMoreListener = listener;
	}

	public void setOnItemClickListener(final PLA_AdapterView.OnItemClickListener listener) {
		super.setOnItemClickListener(listener == null ? null : new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(MultiColumnPullToRefreshListView.this, view, position, id);
			}
		});
	}

	/** Ends a refresh or a load, so that the next pull or last row calls again. */
	public void onRefreshComplete() {
		busy = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && event.getY() - downY >= triggerDistance && onRefreshListener != null && !busy) {
				busy = true;
				onRefreshListener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean atTop() {
		return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
	}
}
