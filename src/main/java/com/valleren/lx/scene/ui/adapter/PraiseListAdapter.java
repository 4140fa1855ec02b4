/*
 * Keeps ScPraise items and hands drawing to an inner CommentAdapter, which shows each one as a
 * praise row. Both lists must hold the same items in the same order, because positions from this
 * adapter index into the inner one.
 */
package com.valleren.lx.scene.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.base.adapter.ListDataAdapter;
import com.valleren.lx.scene.model.ScPraise;

import java.util.ArrayList;
import java.util.List;

/**
 * Who praised a dynamic, newest first, drawn as the detail's rows draw praises.
 */
public class PraiseListAdapter extends BaseAdapter implements ListDataAdapter<ScPraise>, HasAppId {

	private final CommentAdapter rows;
	private final List<ScPraise> praises = new ArrayList<ScPraise>();

	public PraiseListAdapter(int appId, Context context) {
		rows = new CommentAdapter(appId, context);
	}

	@Override
	public int getAppId() {
		return rows.getAppId();
	}

	@Override
	public void onListReady(List<ScPraise> list) {
		praises.clear();
		onListUpdated(list);
	}

	@Override
	public void onListUpdated(List<ScPraise> list) {
		if (list != null) {
			praises.addAll(list);
		}
		// The inner adapter always receives a fresh copy of the full list, which replaces its own,
		// so appending here keeps both lists aligned.
		rows.onListReady(new ArrayList<Object>(praises));
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return praises.size();
	}

	@Override
	public ScPraise getItem(int position) {
		return praises.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The position indexes the inner copy, which matches praises after every update.
		return rows.getView(position, convertView, parent);
	}
}
