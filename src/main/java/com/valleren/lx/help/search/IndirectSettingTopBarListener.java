/*
 * Handles the settings screen's top bar: the first button closes without saving or setting a
 * result, and the third saves checkState under "indirectsearch_state" and returns it to the caller
 * with RESULT_OK.
 */
package com.valleren.lx.help.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valleren.view.TopBarListener;

class IndirectSettingTopBarListener implements TopBarListener {

    final IndirectSearchSettingAct activity;

    IndirectSettingTopBarListener(IndirectSearchSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View v) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {
    }

    @Override
    public void onButton3Click(View v) {
        activity.saveCheckState(activity.context, activity.userId,
                "indirectsearch_state", activity.checkState);

        // The caller reads the new value from the "checkState" extra, the same key used to launch
        // this screen.
        Intent data = new Intent();
        data.putExtra("checkState", activity.checkState);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
