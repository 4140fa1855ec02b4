/*
 * Top bar of ImageHomeActivity: button 1 finishes it, button 2 does nothing, and button 3 hands
 * back the selection.
 */
package com.valleren.media;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Button 1 closes with no result. Button 3 returns the selection only outside the local album,
 * where its label is "确定".
 */
class ImageHomeTopBarListener implements ThreeButtonListener {
    final ImageHomeActivity activity;
    ImageHomeTopBarListener(ImageHomeActivity activity){
        this.activity=activity;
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
        // In the local album button 3 is ignored, so no selection is returned from there.
        if (!activity.localAlbum) {
            activity.finishWithSelection();
        }
    }
}
