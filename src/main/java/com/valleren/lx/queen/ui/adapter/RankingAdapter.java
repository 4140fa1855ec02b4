/*
 * Shows Ranking items in a list, with one row per item, and reuses rows whose tag holds a
 * RankingHolder. Each new row's holder sets up its views from the app id once. The holder then
 * binds each item together with its position.
 */
package com.valleren.lx.queen.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;
import com.valleren.lx.queen.model.Ranking;

/**
 * Adapter for Ranking
 *
 */
public class RankingAdapter extends CompatArrayAdapter<Ranking> {
	
	public RankingAdapter(int appId, Context c) {
		super(appId, c, LayoutIds.queen_randing_list_item);
	}
	
	@Override
	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
		RankingHolder holder;
		// A recycled view without a tag is handled like a missing one and replaced, so the cast
		// below only ever runs on tagged views.
		if(convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.queen_randing_list_item, null);
			holder = new RankingHolder();
			holder.initViews(getAppId(), convertView);
			convertView.setTag(holder);
		} else {
			holder = (RankingHolder)convertView.getTag();
		}

		holder.bindRanking(getItem(position), position);

		return convertView;
	}
}
