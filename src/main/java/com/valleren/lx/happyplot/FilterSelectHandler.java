/*
 * Applies a category chosen in the type popup to the list screen: it sets the label text, then
 * stores the index for the active side of the selection bar and broadcasts it.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;

import com.valleren.view.CustomSelectionBar;

class FilterSelectHandler implements ActTypeSelectListener {
    final PlotListFilterClickListener listener;

    FilterSelectHandler(PlotListFilterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTypeSelected(int position) {
        listener.activity.typeText.setText(listener.activity.categoryNames[position]);
        if (listener.activity.position == CustomSelectionBar.POSITION.LEFT) {
            listener.activity.actTypeIndex = position;
            listener.activity.setActivityType(position);
            // The left side stores actTypeIndex and broadcasts the raw position as "actType" on
            // the activity action.
            Intent intent = new Intent("com.valleren.lx.plot.activity");
            intent.putExtra("actType", position);
            listener.activity.context.sendBroadcast(intent);
        } else if (listener.activity.position == CustomSelectionBar.POSITION.RIGHT) {
            listener.activity.myActTypeIndex = position;
            listener.activity.setMyActType(position);
            Intent intent = new Intent("com.valleren.lx.plot.myactivity");
            // The right side sends position + 1 as "qtype", so the first entry (position 0) goes
            // out as 1, matching the qtype field used by getMyOShout.
            intent.putExtra("qtype", position + 1);
            listener.activity.context.sendBroadcast(intent);
        }
    }
}
