/*
 * Shows a short toast with the text of the selected pay option. index must lie within
 * activity.payOptions, or the array access throws.
 */
package com.valleren.flower;

import android.widget.Toast;

import com.valleren.view.ItemSelectListener;

class FlowerExtraToastListener implements ItemSelectListener {

    final FlowerExtraOperatAct activity;

    FlowerExtraToastListener(FlowerExtraOperatAct act) {
        this.activity = act;
    }

    @Override
    public void onItemSelected(int index) {
        Toast.makeText(activity.context, activity.payOptions[index], Toast.LENGTH_SHORT).show();
    }
}
