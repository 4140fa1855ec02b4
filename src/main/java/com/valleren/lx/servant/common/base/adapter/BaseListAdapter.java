/*
 * List adapter that owns its item list and inflates rows through ViewHolder, leaving the layout
 * choice and the binding to subclasses. getView reuses the holder of a recycled view or inflates
 * getLayoutId(position), then calls bindView with the item at that position.
 */
package com.valleren.lx.servant.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valleren.lianxi.HasAppId;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements HasAppId {

	protected List<T> items = new ArrayList<T>();
	public Context context;

	private int appId;

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public abstract void bindView(ViewHolder holder, int position, T item);

	public Context getContext() {
		return context;
	}

	protected String getDrawableUri(int resId) {
		return "drawable://" + resId;
	}

	public abstract int getLayoutId(int position);

	public List<T> getItems() {
		return items;
	}

	/**
	 * Copies the given items into the owned list instead of keeping the caller's list; null clears
	 * it.
	 */
	public void setItems(List<T> items) {
		this.items.clear();
		this.addItems(items);
	}

	/**
	 * Always notifies, even when items is null.
	 */
	public void addItems(List<T> items) {
		if (items != null) {
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getAppId() {
		return appId;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.obtain(context, convertView, parent,
				getLayoutId(position));
		View view = holder.getRootView();
		bindView(holder, position, getItem(position));
		return view;
	}
}
