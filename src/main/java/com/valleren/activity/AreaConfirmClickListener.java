/*
 * Confirms the area screen by handing the city held in LocationPrefs back to the caller and
 * closing.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valleren.lx.config.LocationPrefs;

class AreaConfirmClickListener implements View.OnClickListener {
    final SelectArea2Activity activity;

    AreaConfirmClickListener(SelectArea2Activity selectArea2Activity) {
        this.activity = selectArea2Activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The city comes from stored preferences, not from the list, so it is whatever was saved
        // last.
        String mycity = LocationPrefs.getCity(activity);
        intent.putExtra("return_value", mycity);
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult comes before finish so the caller receives this intent.
        activity.finish();
    }
}
