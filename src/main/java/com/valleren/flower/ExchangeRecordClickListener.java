/*
 * Title-bar listener for the exchange record detail screen: the first button finishes the
 * activity, and the second and third buttons do nothing.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class ExchangeRecordClickListener implements ThreeButtonListener {

    final ExchangeRecordAct activity;

    ExchangeRecordClickListener(ExchangeRecordAct act) {
        this.activity = act;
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
    }
}
