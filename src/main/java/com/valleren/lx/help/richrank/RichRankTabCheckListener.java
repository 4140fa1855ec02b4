/*
 * Reloads the RichRankAct list when the tab changes. The activity's hasMore flag records the
 * active tab: true for type 0 and false for any other type.
 */
package com.valleren.lx.help.richrank;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

class RichRankTabCheckListener implements OnRadioSelectedListener {

    RichRankTabCheckListener(RichRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRadioSelected(RadioGroup arg0, int type) {
        // reload only when the selected tab actually changes
        if (type == 0) {
            if (activity.hasMore) {
                return;
            } else {
                activity.hasMore = true;
            }
        } else {
            if (!activity.hasMore) {
                return;
            } else {
                activity.hasMore = false;
            }
        }
        // Reached only on a real switch, such as selecting type 0 while hasMore is false;
        // selecting the same tab again returns early.
        RichRankAct.accessLoadData(activity, false, true);
    }

    final RichRankAct activity;
}
