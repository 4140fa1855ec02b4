/*
 * Closes the activity's selector popup on a click; the null and isShowing checks make a click
 * before creation or after dismissal do nothing.
 */
package com.valleren.lx.help.richrank;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final RichRankAct activity;

    DismissPopupClickListener(RichRankAct richRankAct) {
        this.activity = richRankAct;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectorPopup != null && activity.selectorPopup.isShowing()) {
            activity.selectorPopup.dismiss();
        }
    }
}
