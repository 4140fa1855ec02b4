/*
 * Click listener for the flower management screen whose onClick does nothing at all.
 */
package com.valleren.flower;

import android.view.View;

class FlowerManageEmptyClickListener implements View.OnClickListener {

    final FlowerManageAct activity;

    FlowerManageEmptyClickListener(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {

    }
}
