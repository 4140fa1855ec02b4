/*
 * On a click, opens BangWomanAct from CombinedRankAct with an explicit Intent built from the
 * activity's context; the clicked view itself is not used.
 */
package com.valleren.lx.help.richrank;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.help.bangperson.BangWomanAct;

class OpenBangWomanClickListener implements View.OnClickListener {

    OpenBangWomanClickListener(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, BangWomanAct.class);
        activity.startActivity(intent);
    }

    final CombinedRankAct activity;
}
