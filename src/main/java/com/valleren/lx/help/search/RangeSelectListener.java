/*
 * Turns a picked numeric range into filter text for one row of the search filter list and
 * refreshes that list.
 */
package com.valleren.lx.help.search;

import com.valleren.view.ValueChangeCallback;

class RangeSelectListener implements ValueChangeCallback {
    final SearchListFragAct activity;
    final int position;

    RangeSelectListener(SearchListFragAct activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onRangeChanged(int i, int j) {
        // A negative bound means no range, so the row shows 不限 and the stored filter becomes
        // empty.
        if (i >= 0 && j >= 0) {
            // The bounds are ordered, so 7 and 3 both give "3-7". This is stored in filterTexts
            // slot 2.
            String r = (i <= j ? i : j) + "-" + (i > j ? i : j);
            activity.filterItems.get(position - 1).setText(r);
            activity.filterTexts[2] = r;
            activity.filterAdapter.notifyDataSetChanged();
        } else {
            activity.filterItems.get(position - 1).setText("不限");
            activity.filterTexts[2] = "";
            activity.filterAdapter.notifyDataSetChanged();
        }
    }
}
