/*
 * Keeps a mixed list of items and shows only the ScDynamic ones, drawn by an inner
 * DynamicListAdapter. Every notifyDataSetChanged rebuilds the inner list from dataList, so counts,
 * items, ids and views all come from that filtered copy, while getDataList exposes the unfiltered
 * one.
 */
package com.valleren.lx.scene.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.base.adapter.ListDataAdapter;
import com.valleren.lx.scene.model.ScDynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene's recommended dynamics, shown as the dynamic lists show them.
 */
public class ScRecommendAdapter extends BaseAdapter implements ListDataAdapter<Object>, HasAppId {

	private final DynamicListAdapter rows;
	private final List<Object> dataList = new ArrayList<Object>();

	public ScRecommendAdapter(int appId, Context context) {
		rows = new DynamicListAdapter(appId, context);
	}

	@Override
	public int getAppId() {
		return rows.getAppId();
	}

	public List<Object> getDataList() {
		return dataList;
	}

	@Override
	public void onListReady(List<Object> list) {
		dataList.clear();
		onListUpdated(list);
	}

	@Override
	public void onListUpdated(List<Object> list) {
		if (list != null) {
			dataList.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// Items that are not ScDynamic are dropped here, so getCount can be smaller than
		// dataList's size; for example, three items with one non-dynamic among them give two rows.
		List<ScDynamic> dynamics = new ArrayList<ScDynamic>();
		for (Object item : dataList) {
			if (item instanceof ScDynamic) {
				dynamics.add((ScDynamic) item);
			}
		}
		rows.getDataList().clear();
		rows.getDataList().addAll(dynamics);
		// The inner list is rebuilt before the list view is told of the change, so the counts it
		// reads already match.
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.getCount();
	}

	@Override
	public ScDynamic getItem(int position) {
		return rows.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return rows.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return rows.getView(position, convertView, parent);
	}
}
