/*
 * Lists the search location screen's positionList as rows of name and address. It reads the
 * activity's list live, so a swapped-in list shows after notifyDataSetChanged.
 */
package com.valleren.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;

class PositionInfoAdapter extends BaseAdapter {
    final SearchLocationAct activity;
    /**
     * Holds the holder of the row bound last; each getView call resets it, so it carries nothing
     * between rows.
     */
    PositionViewHolder holder;

    PositionInfoAdapter(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public int getCount() {
        return activity.positionList.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.positionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // New rows cache their two TextViews in a PositionViewHolder stored as the view tag;
        // recycled rows get them back from the tag and skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(activity.context).inflate(R.layout.item_search_location, null);
            holder = new PositionViewHolder(activity);
            holder.addressView = (TextView) view.findViewById(R.id.item_address);
            holder.nameView = (TextView) view.findViewById(R.id.item_name);
            view.setTag(holder);
        }
        else {
            holder = (PositionViewHolder) view.getTag();
        }
        // Both texts are set on every bind, so a recycled row never shows the previous place.
        holder.addressView.setText(activity.positionList.get(i).getAddress());
        holder.nameView.setText(activity.positionList.get(i).getName());
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Adds nothing beyond BaseAdapter's own notification.
        super.notifyDataSetChanged();
    }
}
