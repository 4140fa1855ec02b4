/*
 * Handles the result screen's top bar: button 1 finishes the activity, button 2 does nothing, and
 * button 3 opens DataActivity with data_edit set to true.
 */
package com.valleren.lx.isyou.activity;

import android.content.Intent;
import android.view.View;

import com.valleren.view.TopBarListener;

class ResultTopBarListener implements TopBarListener {

    private final ResultActivity activity;

    ResultTopBarListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View view) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View view) {
    }

    @Override
    public void onButton3Click(View view) {
        // This activity is not finished here, so it stays on the back stack beneath DataActivity.
        Intent intent = new Intent(activity, DataActivity.class);
        intent.putExtra("data_edit", true);
        activity.startActivity(intent);
    }
}
