// Stand-in for the pull-to-refresh list library that the app bundles under thirdpartylibs
// (not served by a registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around one scrolling view (the refreshable view). Pulling the view past its
 * start (or its end) by the trigger distance and letting go starts refreshing: a label shows at
 * that edge and the listener is called, until onRefreshComplete hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which edges may be pulled. */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** Called when a pull from either edge starts refreshing. */
	public static interface OnRefreshListener<V extends View> {
		public void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Called when the last row of an adapter view comes into sight. */
	public static interface OnLastItemVisibleListener {
		public void onLastItemVisible();
	}

	/** The texts of one edge's label. */
	private static class Labels implements ILoadingLayout {
		CharSequence pull = "下拉刷新";
		CharSequence release = "释放刷新";
		CharSequence refreshing = "正在刷新...";
		CharSequence lastUpdated;
		Drawable loading;

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdated = label;
		}

		@Override
		public void setLoadingDrawable(Drawable drawable) {
			loading = drawable;
		}

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			pull = pullLabel;
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			release = releaseLabel;
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			refreshing = refreshingLabel;
		}
	}

	/** Sets the texts of the chosen edges at once. */
	private class LabelsProxy implements ILoadingLayout {
		private final boolean start;
		private final boolean end;

		LabelsProxy(boolean start, boolean end) {
			this.start = start;
			this.end = end;
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			if (start) startLabels.setLastUpdatedLabel(label);
			if (end) endLabels.setLastUpdatedLabel(label);
		}

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			if (start) startLabels.setPullLabel(pullLabel);
			if (end) endLabels.setPullLabel(pullLabel);
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			if (start) startLabels.setReleaseLabel(releaseLabel);
			if (end) endLabels.setReleaseLabel(releaseLabel);
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			if (start) startLabels.setRefreshingLabel(refreshingLabel);
			if (end) endLabels.setRefreshingLabel(refreshingLabel);
		}

		@Override
		public void setLoadingDrawable(Drawable drawable) {
			if (start) startLabels.setLoadingDrawable(drawable);
			if (end) endLabels.setLoadingDrawable(drawable);
		}
	}

	private final Labels startLabels = new Labels();
	private final Labels endLabels = new Labels();
	private OnLastItemVisibleListener onLastItemVisibleListener;
	private boolean scrollingWhileRefreshing = true;
	private T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onPullListener;
	private final int touchSlop;
	private int triggerDistance;
	private float downY;
	private boolean dragging;
	private boolean pullingFromStart;
	private boolean refreshing;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = createLabel(context);
		footerView = createLabel(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** As the library does: views a layout nests in this one go into the scrolling view. */
	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		if (refreshableView instanceof android.view.ViewGroup && !(refreshableView instanceof AdapterView)
				&& child != headerView && child != footerView && child != refreshableView) {
			((android.view.ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	private static TextView createLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setVisibility(View.GONE);
		return label;
	}

	/** Makes the scrolling view that this layout wraps. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very start, so a pull down may begin. */
	protected abstract boolean isReadyForPullStart();

	/** True when the refreshable view shows its very end, so a pull up may begin. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onPullListener = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onPullListener = listener;
		onRefreshListener = null;
	}

	/**
	 * Sets the distance in pixels that a pull must pass before letting go refreshes; with limited
	 * false the default distance (60 dp) is kept.
	 */
	public final void a(boolean limited, int distance) {
		if (limited && distance > 0) {
			triggerDistance = distance;
		}
	}

	/** Sets the colour of both edges' labels' text. */
	public final void a(int textColor) {
		headerView.setTextColor(textColor);
		footerView.setTextColor(textColor);
	}

	/** The texts of both edges' labels. */
	public final ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	/** The texts of the labels at the start, the end or both. */
	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		return new LabelsProxy(includeStart, includeEnd);
	}

	/**
	 * Calls the listener when the last row of the refreshable view (a list or grid) comes into
	 * sight.
	 */
	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(listener == null ? null : new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int first, int visible, int total) {
					if (total > 0 && first + visible >= total && onLastItemVisibleListener != null) {
						onLastItemVisibleListener.onLastItemVisible();
					}
				}
			});
		}
	}

	/** Whether the refreshable view may scroll while the list refreshes (default true). */
	public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
		scrollingWhileRefreshing = allowScrollingWhileRefreshing;
	}

	/** Whether the refreshable view's own overscroll edge effect shows (default true). */
	public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
		refreshableView.setOverScrollMode(enabled ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
	}

	/** Shown by the refreshable view when it is an adapter view with no rows. */
	public void setEmptyView(View emptyView) {
		if (refreshableView instanceof AdapterView) {
			((AdapterView<?>) refreshableView).setEmptyView(emptyView);
		}
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Ends refreshing and hides the label. */
	public final void onRefreshComplete() {
		// This stub hides the label at once. The pull-to-refresh library instead scrolls the
		// layout back smoothly to hide its loading layout.
		refreshing = false;
		hideLabels();
	}

	private void hideLabels() {
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	/**
	 * This stub shows a plain text label whose minimum height follows the pull. The
	 * pull-to-refresh library instead scrolls the whole layout to slide its loading layout into
	 * sight.
	 */
	private void showLabel(boolean start, CharSequence text, int height) {
		TextView label = start ? headerView : footerView;
		Labels labels = start ? startLabels : endLabels;
		CharSequence lastUpdated = labels.lastUpdated;
		label.setText(lastUpdated == null ? text : text + "\n" + lastUpdated);
		label.setCompoundDrawablesWithIntrinsicBounds(labels.loading, null, null, null);
		label.setMinHeight(height);
		label.setVisibility(View.VISIBLE);
	}

	private boolean canStartPull(float dy) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
			pullingFromStart = true;
			return true;
		}
		if (-dy > touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
			pullingFromStart = false;
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing && !scrollingWhileRefreshing) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && canStartPull(event.getY() - downY)) {
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing && !scrollingWhileRefreshing) {
			return true;
		}
		if (!dragging) {
			return super.onTouchEvent(event);
		}
		// The label grows with half the finger's travel, as a pull feels heavier than a scroll.
		int distance = (int) Math.abs(event.getY() - downY) / 2;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			Labels labels = pullingFromStart ? startLabels : endLabels;
			showLabel(pullingFromStart, distance >= triggerDistance ? labels.release : labels.pull, distance);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (distance >= triggerDistance && event.getAction() == MotionEvent.ACTION_UP) {
				startRefreshing(pullingFromStart);
			} else {
				hideLabels();
			}
			return true;
		}
		return true;
	}

	private void startRefreshing(boolean fromStart) {
		refreshing = true;
		showLabel(fromStart, (fromStart ? startLabels : endLabels).refreshing, 0);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onPullListener != null) {
			if (fromStart) {
				onPullListener.onPullDownToRefresh(this);
			} else {
				onPullListener.onPullUpToRefresh(this);
			}
		}
	}
}
