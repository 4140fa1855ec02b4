/*
 * List adapter over a caller-held list whose row views are built by subclasses in getView. The
 * list is kept by reference, so after changing it or calling setData the caller must call
 * notifyDataSetChanged for the list to update.
 */
package com.valleren.lx.servant.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseDataAdapter<E> extends BaseAdapter {

	public Context context;
	public List<E> data;
	protected LayoutInflater inflater;

	private int appId;

	public BaseDataAdapter(Context context, List<E> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public int getAppId() {
		return appId;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public List<E> getData() {
		return data;
	}

	@Override
	public E getItem(int position) {
		// Returns null for a null or empty list; otherwise position must be within the list's
		// bounds.
		if (this.data != null && this.data.size() != 0) {
			return this.data.get(position);
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected String getResString(int resid) {
		return context.getResources().getString(resid);
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setData(List<E> data) {
		this.data = data;
	}
}
