/*
 * Adapter for the list of latest conversations, built on LatestQueenMsg items. Each row keeps a
 * LatestQueenMsgHolder in its plain view tag and is rebound on every getView call.
 */
package com.valleren.lx.queen.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;

/**
 * 所有最近交谈
 */
public class MyQueenListAdapter extends CompatArrayAdapter<LatestQueenMsg> {

    public MyQueenListAdapter(int appId, Context context) {
        super(appId, context, LayoutIds.queen_my_queen_list_item);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LatestQueenMsgHolder holder;
        // A recycled view whose tag is null is inflated again, so the cast in the else branch only
        // meets tagged rows.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(LayoutIds.queen_my_queen_list_item, null);
            holder = new LatestQueenMsgHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LatestQueenMsgHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }
}
