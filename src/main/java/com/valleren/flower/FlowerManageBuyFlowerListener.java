/*
 * Opens BuyFlowerAct from the flower management screen, passing the activity's current free flower
 * count and paid flower count as extras under the FlowerIntentKeys keys.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

class FlowerManageBuyFlowerListener implements View.OnClickListener {

    final FlowerManageAct activity;

    FlowerManageBuyFlowerListener(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, BuyFlowerAct.class);
        intent.putExtra(FlowerIntentKeys.extraFreeFlowerKey, activity.extraFlowerCount);
        intent.putExtra(FlowerIntentKeys.extraPayFlowerKey, activity.extraPayCount);
        activity.startActivity(intent);
    }
}
