/*
 * Binds a list of items to a PageListView and drives its paging footer. Each data change copies
 * the input into items, clears the view's loading and failed flags, attaches or notifies the
 * adapter, then redraws the footer. onLoadFailed and showLoading change only the flags and the
 * footer, not the data.
 */
package com.valleren.lx.servant.common.base.widget;

import android.app.Activity;

import com.valleren.lx.servant.common.base.adapter.BaseListAdapter;
import com.valleren.lx.servant.ui.PageListView;

import java.util.ArrayList;
import java.util.List;

public abstract class PageListAdapter<T> extends BaseListAdapter<T> {

	private PageListView<T> pageListView;

	public Activity getActivity() {
		return (Activity) context;
	}

	public PageListAdapter(Activity context, PageListView<T> pagelistView) {
		super(context);
		this.context = context;
		this.pageListView = pagelistView;
	}

	public void setLoadingEnabled(boolean loadingEnabled) {
		// Inverted: disabling loading sets the view's noFooter flag.
		pageListView.noFooter = !loadingEnabled;
	}

	public void setFooterVisible(boolean visible) {
		pageListView.loading = visible;
	}

	public void onLoadFinished() {
		setFooterVisible(false);
		refreshView();
	}

	/**
	 * Null becomes an empty list, so replaceItems(null) clears the list. The copy keeps later
	 * changes to the caller's list out of items.
	 */
	public void replaceItems(List<T> mList) {
		if (null == mList) {
			mList = new ArrayList<T>();
		} else {
			mList = new ArrayList<T>(mList);
		}
		items.clear();
		items.addAll(mList);
		pageListView.loading = false;
		setFooterVisible(false);
		refreshView();
	}

	private void refreshView() {
		pageListView.loading = false;
		pageListView.failed = false;
		// The first refresh attaches this adapter to the main list view. Later refreshes only
		// notify, so the adapter is not set again on each load.
		if (pageListView.getListView().getAdapter() == null) {
			pageListView.getMainListView().setAdapter(this);
		} else {
			notifyDataSetChanged();
		}
		pageListView.updateFooter();
	}

	/** 加载失败：停止加载，页脚显示重试 */
	public void onLoadFailed() {
		pageListView.loading = false;
		pageListView.failed = true;
		pageListView.updateFooter();
	}

	public void showLoading() {
		refreshView();
		// refreshView clears loading, so loading is set after it and the footer is redrawn a
		// second time to show the loading state.
		setFooterVisible(true);
		pageListView.updateFooter();
	}

	/**
	 * 追加数据
	 * 
	 * @param mList
	 */
	public void appendItems(List<T> mList) {
		if (null == mList) {
			mList = new ArrayList<T>();
		} else {
			mList = new ArrayList<T>(mList);
		}
		// Null appends nothing but still ends the loading state and refreshes.
		items.addAll(mList);
		pageListView.loading = false;
		setFooterVisible(false);
		refreshView();
	}

}
