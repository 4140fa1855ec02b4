/*
 * Title-bar callbacks for the background picker: the first button finishes the activity, and the
 * second and third buttons do nothing.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class BackgroundSelectedButtonListener implements ThreeButtonListener {
    final IMBackgroundSelected activity;

    BackgroundSelectedButtonListener(IMBackgroundSelected activity) {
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
    }
}
