/*
 * Opens BuyGoldAct from the flower management screen, passing the activity's extraCount under the
 * extra gold key.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

class FlowerManageBuyGoldListener implements View.OnClickListener {

    final FlowerManageAct activity;

    FlowerManageBuyGoldListener(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, BuyGoldAct.class);
        intent.putExtra(FlowerIntentKeys.extraGoldKey, activity.extraCount);
        activity.startActivity(intent);
    }
}
