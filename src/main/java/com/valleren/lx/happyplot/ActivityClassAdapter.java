/*
 * Adapts the selecting screen's classifies list to a list view without copying it. Every count,
 * item and row is read live from ActivitySelectAct, so notifyDataSetChanged is needed after that
 * list changes.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;

/**
 * The activity kinds of the chosen age group, one row each with its icon and name.
 */
class ActivityClassAdapter extends BaseAdapter {
	final ActivitySelectAct selectAct;
	final Activity activity;

	ActivityClassAdapter(ActivitySelectAct selectAct, Activity activity) {
		this.selectAct = selectAct;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return selectAct.classifies.size();
	}

	@Override
	public Object getItem(int position) {
		return selectAct.classifies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the kind's own id, so item-click listeners receive it directly as their id
		// argument.
		return selectAct.classifies.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with a null parent, so the layout's root layout params are
			// dropped and the list view supplies its own.
			convertView = LayoutInflater.from(activity).inflate(R.layout.activity_select_item, null);
		}
		ActivityClassify classify = selectAct.classifies.get(position);
		((ImageView) convertView.findViewById(R.id.logo)).setImageResource(classify.getIcon());
		((TextView) convertView.findViewById(R.id.tv_name)).setText(classify.getName());
		// Hidden on every bind, so a recycled row never shows a detail line either.
		convertView.findViewById(R.id.tv_detail).setVisibility(View.GONE);
		return convertView;
	}
}
