/*
 * Feeds the place screen's list from the PoiInfo list given to setData, one row per place showing
 * its name and address.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.valleren.lx.help.R;

import java.util.ArrayList;

/**
 * The places found near the user, each with its name and address.
 */
class SearchResultAdapter extends BaseAdapter {
	final PlotSelectPlace places;
	final Context context;
	/**
	 * The list starts empty so the list view can draw before any answer arrives. setData keeps the
	 * caller's list itself, so a redraw needs notifyDataSetChanged afterwards, as SearchHandler
	 * does.
	 */
	private ArrayList<PoiInfo> data = new ArrayList<PoiInfo>();

	SearchResultAdapter(PlotSelectPlace places, Context context) {
		this.places = places;
		this.context = context;
	}

	void setData(ArrayList<PoiInfo> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever a new result list is set.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered; a recycled row just has its
			// two texts overwritten below.
			convertView = LayoutInflater.from(context).inflate(R.layout.plot_search_list_item, null);
		}
		PoiInfo place = data.get(position);
		((TextView) convertView.findViewById(R.id.tv_adress)).setText(place.name);
		((TextView) convertView.findViewById(R.id.tv_adress_info)).setText(place.address);
		return convertView;
	}
}
