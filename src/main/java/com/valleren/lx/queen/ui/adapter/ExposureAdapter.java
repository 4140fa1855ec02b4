/*
 * Supplies the rows of a list of Exposure items, choosing one of four row kinds per item and
 * handing the binding to a holder object for that kind. getItemViewType picks the kind from which
 * fields of the item are set. getView reuses a recycled row only when its tag is a holder of the
 * matching class; otherwise it inflates a fresh layout and tags it. The holders keep a reference
 * back to this adapter and read appId, context, getItem and constellationName from it, so the
 * adapter's item list is the state they all bind from.
 */
package com.valleren.lx.queen.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.lx.queen.model.Exposure;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;

public class ExposureAdapter extends CompatArrayAdapter<Exposure> {

    Context context;
    int appId;

    public ExposureAdapter(int appId, Context context) {
        super(appId, context, LayoutIds.queen_queen_come_list_item);
        this.appId = appId;
        this.context = context;
    }

    // 2: manual recommendation, 3: system recommendation, 0: feed item, 1: date header
    @Override
    public int getItemViewType(int position) {

        // The checks run in a fixed order, so an item with both recommendation lists set is shown
        // as a manual row. For example, an item with both lists null and created equal to 5 yields
        // 0.
        if (getItem(position).getManuRecList() != null)
            return 2;

        if (getItem(position).getSysRecList() != null)
            return 3;
        // An item with neither list and a created value of 0 is treated as a date header.
        if (getItem(position).getCreated() != 0)
            return 0;
        else
            return 1;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedItemHolder feedHolder;
        ManuRecomHolder manuRecomHolder;
        SysRecomHolder sysRecomHolder;
        switch (getItemViewType(position)) {
            case 0:
                // A recycled row can carry a holder of another kind, so the tag's class is checked
                // before reuse. On a mismatch the old view is dropped and a new one is inflated.
                if (convertView != null && convertView.getTag() != null) {
                    if (convertView.getTag() instanceof FeedItemHolder)
                        feedHolder = (FeedItemHolder) convertView.getTag();
                    else {
                        convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.queen_queen_come_list_item, null);
                        feedHolder = new FeedItemHolder(this);
                        feedHolder.initViews(convertView);
                        convertView.setTag(feedHolder);
                    }
                } else {
                    convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.queen_queen_come_list_item, null);
                    feedHolder = new FeedItemHolder(this);
                    feedHolder.initViews(convertView);
                    convertView.setTag(feedHolder);
                }
                feedHolder.bind(getItem(position), position);
                break;
            case 1:
                // Date headers are inflated anew on every call and never tagged. A later reuse of
                // this view by another kind therefore falls into that kind's inflate branch,
                // because its tag is null.
                convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.exposure_date_list_item, null);
                TextView dateView = (TextView) convertView.findViewById(ServantIds.exposure_date_item);
                dateView.setBackgroundColor(getContext().getResources().getColor(ColorResources.queen_even_item_bg));
                // The header text comes from the item's content field.
                dateView.setText(getItem(position).getContent());
                break;
            case 2:
                if (convertView != null && convertView.getTag() != null) {
                    if (convertView.getTag() instanceof ManuRecomHolder) {
                        manuRecomHolder = (ManuRecomHolder) convertView.getTag();
                    } else {
                        convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.queen_manu_recomment_queen_item, null);
                        manuRecomHolder = new ManuRecomHolder(this);
                        manuRecomHolder.initViews(convertView);
                        convertView.setTag(manuRecomHolder);
                    }
                } else {
                    convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.queen_manu_recomment_queen_item, null);
                    manuRecomHolder = new ManuRecomHolder(this);
                    manuRecomHolder.initViews(convertView);
                    convertView.setTag(manuRecomHolder);
                }
                // The recommendation holders fetch the item themselves, through the adapter, from
                // the position they are given.
                manuRecomHolder.refresh(position);
                break;
            case 3:
                if (convertView != null && convertView.getTag() != null) {
                    if (convertView.getTag() instanceof SysRecomHolder) {
                        sysRecomHolder = (SysRecomHolder) convertView.getTag();
                    } else {
                        convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.queen_sys_recomment_queen_item, null);
                        sysRecomHolder = new SysRecomHolder(this);
                        sysRecomHolder.initViews(convertView);
                        convertView.setTag(sysRecomHolder);
                    }
                } else {
                    convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.queen_sys_recomment_queen_item, null);
                    sysRecomHolder = new SysRecomHolder(this);
                    sysRecomHolder.initViews(convertView);
                    convertView.setTag(sysRecomHolder);
                }
                sysRecomHolder.refresh(position);
            default:
                break;
        }
        // Returns the tagged or newly inflated row; for a header it is always a fresh view.
        return convertView;
    }

    /**
     * Maps a 1-based constellation number to a name from the string array resource. A value of 0
     * gives an empty string, and 3 reads index 2 of the array.
     */
    String constellationName(int constellation) {
        if (constellation == 0)
            return "";
        String[] constellations = context.getResources().getStringArray(R.array.constellationname);
        return constellations[constellation - 1];
    }

}
