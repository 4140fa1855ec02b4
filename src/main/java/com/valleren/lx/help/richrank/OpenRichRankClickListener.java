/*
 * On a click, opens RichRankAct from CombinedRankAct with an explicit Intent built from the
 * activity's context, whichever view was clicked.
 */
package com.valleren.lx.help.richrank;

import android.content.Intent;
import android.view.View;

class OpenRichRankClickListener implements View.OnClickListener {

    OpenRichRankClickListener(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, RichRankAct.class);
        activity.startActivity(intent);
    }

    final CombinedRankAct activity;
}
