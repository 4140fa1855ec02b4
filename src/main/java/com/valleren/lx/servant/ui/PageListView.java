/*
 * Wraps a pull-to-refresh list in a FrameLayout and adds three things: a footer row with "more",
 * "loading" and "error" states, an empty-state image, and a full-size loading overlay drawn on
 * top. The public loading and failed flags decide what is shown. startLoading sets loading and
 * calls updateViews, which syncs the overlay and the footer. Callers clear loading themselves and
 * then call updateViews or updateFooter, and that also ends the pull-to-refresh animation. Each
 * listener setter stores its listener and applies it to the inner views once they exist, so
 * setupViews can re-apply the stored ones.
 */
package com.valleren.lx.servant.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.common.base.widget.LoadingView;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;

@SuppressLint("InflateParams")
public class PageListView<T> extends FrameLayout {
	private PullToRefreshListView refreshView;
	private ListView listView;
	private ImageView emptyView;

	private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.PULL_FROM_START;

	private View footerPanel;
	private View footerMoreView;
	private View footerLoadingView;
	private View footerErrorView;
	/**
	 * When true, updateFooter hides the whole footer panel and showFooterLoading refuses to start.
	 */
	public boolean noFooter;

	private AdapterView.OnItemClickListener itemClickListener;
	private AdapterView.OnItemLongClickListener itemLongClickListener;

	private OnRefreshListener<ListView> refreshListener;
	private OnRefreshListener2<ListView> refreshListener2;
	private OnLastItemVisibleListener onLastItemVisibleListener;

	private View.OnClickListener footerMoreClickListener;
	private View.OnClickListener footerErrorClickListener;

	/**
	 * Every constructor calls init, and this flag keeps the inflation and overlay from being done
	 * twice.
	 */
	private boolean initialized = false;

	private View loadingView;
	private final static FrameLayout.LayoutParams fillLayoutParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	/**
	 * Set true by startLoading, markLoading and showFooterLoading. No method in this class sets it
	 * back to false, so the caller must reset it before calling updateViews.
	 */
	public boolean loading = false;
	/**
	 * Set only by callers. updateFooter combines it with loading to choose which footer row to
	 * show.
	 */
	public boolean failed = false;

	public PageListView(Context context) {
		super(context);
		init();
	}

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init();
	}

	public PageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// If our view has already been initialized previously, then we have
		// nothing to do

		if (initialized) {
			return;
		}

		initialized = true;

		setupViews();

		// The overlay is added after the layout is inflated, so it is the last child and is drawn
		// on top of the inflated list.
		addLoadingView();

		updateViews();
	}

	private void setupViews() {
		final Context context = getContext();
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Create Main View
		View root = inflater.inflate(LayoutIds.page_listview_layout, this);

		refreshView = (PullToRefreshListView) root
				.findViewById(R.id.id_pull_to_refresh);

		refreshView.setPullToRefreshOverScrollEnabled(false);
		refreshView.setScrollingWhileRefreshingEnabled(false);

		listView = refreshView.getRefreshableView();
		listView.setDividerHeight(0);

		// Inflated with a null parent because addFooterView attaches the panel to the list itself.
		footerPanel = inflater.inflate(LayoutIds.listview_footer_panel, null);
		footerMoreView = footerPanel.findViewById(R.id.listview_footer_more);
		footerLoadingView = footerPanel
				.findViewById(R.id.listview_footer_loading);
		footerErrorView = footerPanel.findViewById(R.id.listview_footer_error);
		listView.addFooterView(footerPanel);

		emptyView = (ImageView) root.findViewById(R.id.empty_view);

		listView.setEmptyView(emptyView);

		// On the first pass every stored listener is still null, so these setters return at once.
		// They matter only if setupViews runs again, when they re-apply the listeners to the newly
		// inflated views.
		setOnItemClickListener(itemClickListener);
		setOnItemLongClickListener(itemLongClickListener);
		setOnLastItemVisibleListener(onLastItemVisibleListener);
		setOnRefreshListener(refreshListener);
		setOnRefreshListener(refreshListener2);

		setOnFooterMoreClickListener(footerMoreClickListener);
		setOnFooterErrorClickListener(footerErrorClickListener);
	}

	private void addLoadingView() {
		loadingView = new LoadingView(getContext());
		addView(loadingView, fillLayoutParams);
	}

	public void addHeader(View view) {
		listView.addHeaderView(view);
	}

	/**
	 * Changes only the footer rows and leaves the overlay hidden. Returns false with no change if
	 * already loading or if the footer is disabled.
	 */
	public boolean showFooterLoading() {
		if (loading || noFooter) {
			return false;
		}
		loading = true;

		footerMoreView.setVisibility(View.GONE);
		footerLoadingView.setVisibility(View.VISIBLE);
		footerErrorView.setVisibility(View.GONE);
		return true;
	}

	public void removeHeader(View view) {
		listView.removeHeaderView(view);
	}

	/**
	 * @return false if already in loading state
	 */
	public boolean startLoading() {
		if (loading) {
			return false;
		}
		loading = true;
		updateViews();
		return true;
	}

	/**
	 * Sets the flag without touching any view, so the caller decides when to call updateViews.
	 * Returns false if already loading.
	 */
	public boolean markLoading() {
		if (loading) {
			return false;
		}
		loading = true;
		return true;
	}

	protected void updateViews() {
		updateLoadingView();
		updateFooter();
	}

	/**
	 * Example of the footer rows: loading=true and failed=false shows only the loading row;
	 * loading=false and failed=true shows only the error row; both false shows only "more"; both
	 * true hides all three rows while the panel stays visible.
	 */
	public void updateFooter() {
		if (refreshView == null) {
			setupViews();
		}
		refreshView.setVisibility(View.VISIBLE);

		if (!noFooter) {
			footerPanel.setVisibility(View.VISIBLE);
			footerErrorView.setVisibility((!loading && failed) ? View.VISIBLE
					: View.GONE);
			footerLoadingView.setVisibility((loading && !failed) ? View.VISIBLE
					: View.GONE);
			footerMoreView.setVisibility((loading || failed) ? View.GONE
					: View.VISIBLE);
		} else {
			footerPanel.setVisibility(View.GONE);
		}
		// Only after loading has ended is the pull-to-refresh view told to finish, which closes
		// its refresh header.
		if (!loading) {
			refreshView.onRefreshComplete();
		}
	}

	/**
	 * Re-adds the overlay if it is missing. While loading is false, an absent overlay is left
	 * absent.
	 */
	protected void updateLoadingView() {
		if (loading) {
			if (loadingView == null) {
				addLoadingView();
			}
			loadingView.setVisibility(View.VISIBLE);
		} else {
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	public ListView getListView() {
		return listView;
	}

	public PullToRefreshListView getMainListView() {
		return refreshView;
	}

	/**
	 * The mode is kept in a field and is pushed to the inner view only here, and only when that
	 * view exists.
	 */
	public void setMode(PullToRefreshBase.Mode mode) {
		this.mode = mode;
		if (refreshView != null) {
			refreshView.setMode(mode);
		}
	}

	/**
	 * A null argument is ignored, so neither this setter nor the others can clear a listener.
	 */
	public void setOnFooterErrorClickListener(View.OnClickListener listener) {
		if (listener == null) {
			return;
		}
		footerErrorClickListener = listener;
		if (refreshView != null) {
			footerErrorView.setOnClickListener(listener);
		}
	}

	public void setOnFooterMoreClickListener(View.OnClickListener listener) {
		if (listener == null) {
			return;
		}
		footerMoreClickListener = listener;
		if (refreshView != null) {
			footerMoreView.setOnClickListener(listener);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (listener == null) {
			return;
		}
		itemClickListener = listener;
		if (listView != null) {
			listView.setOnItemClickListener(itemClickListener);
		}
	}

	public void setOnItemLongClickListener(
			AdapterView.OnItemLongClickListener listener) {
		if (listener == null) {
			return;
		}
		itemLongClickListener = listener;
		if (listView != null) {
			listView.setOnItemLongClickListener(itemLongClickListener);
		}
	}

	public void setOnLastItemVisibleListener(
			OnLastItemVisibleListener listener) {
		if (listener == null) {
			return;
		}
		onLastItemVisibleListener = listener;
		if (refreshView != null) {
			refreshView.setOnLastItemVisibleListener(listener);
		}
	}

	public void setOnRefreshListener(OnRefreshListener<ListView> listener) {
		if (listener == null) {
			return;
		}
		refreshListener = listener;
		if (refreshView != null) {
			refreshView.setOnRefreshListener(listener);
		}
	}

	/**
	 * Both refresh setters forward to the matching setOnRefreshListener overload of the inner
	 * view, and each one keeps its own field.
	 */
	public void setOnRefreshListener(OnRefreshListener2<ListView> listener) {
		if (listener == null) {
			return;
		}
		refreshListener2 = listener;
		if (refreshView != null) {
			refreshView.setOnRefreshListener(listener);
		}
	}
}
