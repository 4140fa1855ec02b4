/*
 * Adapter for the gift-history list. It inflates a row only when no recycled view is supplied and
 * keeps a GiftRecordViewHolder on each row, so each call just rebinds the record at that position.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.queen.model.GiftRecord;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;

/**
 * 礼物记录
 */
public class GiftHistoryAdapter extends CompatArrayAdapter<GiftRecord> {

    public GiftHistoryAdapter(int appId, Context context) {
        super(appId, context, LayoutIds.queen_gift_history_list_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftRecordViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(LayoutIds.queen_gift_history_list_item, null);
            holder = new GiftRecordViewHolder();
            holder.bindViews(getAppId(), getContext(), convertView);
            // The holder is stored under the ServantIds.id_object key, and the recycled branch
            // must read it back with the same key.
            convertView.setTag(ServantIds.id_object, holder);
        } else {
            holder = (GiftRecordViewHolder) convertView.getTag(ServantIds.id_object);
        }
        holder.bindRecord(getItem(position), position);
        return convertView;
    }
}
