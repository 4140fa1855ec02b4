/*
 * Binds each Participant in the list to a reusable ServantView row. getView recycles the convert
 * view and hands it the participant, this adapter, and the current view type and history flag. It
 * turns on the bottom line only for the last row of a non-history list.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.servant.common.base.adapter.BaseDataAdapter;
import com.valleren.lx.servant.model.Participant;

import java.util.List;

@SuppressWarnings("rawtypes")
public class ServantAdapter extends BaseDataAdapter<Participant> {


    public ServantAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view is cast to ServantView, so this adapter must only receive rows it
        // created itself.
        if (convertView == null) {
            convertView = new ServantView(context);
        }
        ServantView servantView = (ServantView) convertView;
        servantView.setParticipant(data.get(position));
        servantView.setNestedAdapter(this);
        servantView.setViewType(viewType);
        servantView.setHistoryServant(historyServant);
        // Example: with three items and historyServant false, only position 2 shows the bottom
        // line.
        if (!historyServant && position == this.data.size() - 1) {
            servantView.setBottomLineShow(true);
        } else {
            servantView.setBottomLineShow(false);
        }
        return convertView;
    }

    /**
     * This takes effect on rows bound after the call, and visible rows change only on their next
     * getView.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setHistoryServant(boolean historyServant) {
        this.historyServant = historyServant;
    }

    private int viewType;
    private boolean historyServant;
}
