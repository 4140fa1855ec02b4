/*
 * On a click, opens NewComerAct from CombinedRankAct with an explicit Intent built from the
 * activity's context; the clicked view itself is not used.
 */
package com.valleren.lx.help.richrank;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.help.bangperson.NewComerAct;

class OpenNewComerClickListener implements View.OnClickListener {

    OpenNewComerClickListener(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, NewComerAct.class);
        activity.startActivity(intent);
    }

    final CombinedRankAct activity;
}
