/*
 * Adapter for the trend list, where each row is a queen_trend_list_item view. Its TrendItemHolder
 * is created once, initialized with the app id, context and TrendMsgController, and stored under
 * the id_object tag. Recycled views reuse that holder, so getView only rebinds it with bindTrend
 * for the item at the position.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;

/**
 * <p/>
 * 这是微博列表的Adapter
 * <p/>
 */
public class TrendListAdapter extends CompatArrayAdapter<TrendMsg> {

    public TrendListAdapter(int appId, Context context, TrendMsgController controller) {
        super(appId, context, LayoutIds.queen_trend_list_item);
        this.controller = controller;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TrendItemHolder holder = null;
        if (view == null) {
            // Inflating with a null parent means the root's layout attributes are not resolved
            // against the list.
            view = LayoutInflater.from(getContext()).inflate(LayoutIds.queen_trend_list_item, null);
            holder = new TrendItemHolder();
            holder.initViews(getAppId(), getContext(), controller, view);
            view.setTag(ServantIds.id_object, holder);
        } else {
            holder = (TrendItemHolder) view.getTag(ServantIds.id_object);
        }
        TrendMsg trend = getItem(position);
        holder.bindTrend(trend, position);
        return view;
    }

    private final TrendMsgController controller;
    private int appId;
    private Context context;
}
