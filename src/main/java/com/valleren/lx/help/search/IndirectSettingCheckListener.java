/*
 * Mirrors the checkbox into the activity's checkState as 1 when checked and 0 when not; nothing is
 * stored until the done button saves it.
 */
package com.valleren.lx.help.search;

import android.widget.CompoundButton;

class IndirectSettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    final IndirectSearchSettingAct activity;

    IndirectSettingCheckListener(IndirectSearchSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.checkState = 1;
        } else {
            activity.checkState = 0;
        }
    }

}
