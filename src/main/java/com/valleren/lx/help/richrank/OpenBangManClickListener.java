/*
 * On a click, opens BangManAct from CombinedRankAct with an explicit Intent built from the
 * activity's context; the clicked view itself is not used.
 */
package com.valleren.lx.help.richrank;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.help.bangperson.BangManAct;

class OpenBangManClickListener implements View.OnClickListener {

    OpenBangManClickListener(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, BangManAct.class);
        activity.startActivity(intent);
    }

    final CombinedRankAct activity;
}
