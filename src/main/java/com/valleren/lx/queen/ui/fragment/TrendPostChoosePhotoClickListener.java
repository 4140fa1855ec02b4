/*
 * Launches the multi-image picker from the trend post screen and then closes the photo chooser
 * dialog. The limits are fixed when the listener is built: one created with maxCount 9 and
 * selectedCount 2 passes those numbers on every click, even if photoPaths changes before then.
 */
package com.valleren.lx.queen.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.valleren.lx.servant.common.ServantUtils;

/**
 * Opens image selection with code 17012, passing the current photoPaths, then closes the photo
 * dialog.
 */
class TrendPostChoosePhotoClickListener implements View.OnClickListener {

    final TrendPostFragment fragment;
    final Activity activity;
    final int maxCount;
    final int selectedCount;

    TrendPostChoosePhotoClickListener(TrendPostFragment fragment, Activity activity, int maxCount, int selectedCount) {
        this.fragment = fragment;
        this.activity = activity;
        this.maxCount = maxCount;
        this.selectedCount = selectedCount;
    }

    @Override
    public void onClick(View v) {
        // Code 17012 is the type that TrendPostImageSelectListener treats as replacing existing
        // photos.
        ServantUtils.selectImages(activity, maxCount, selectedCount, 17012, fragment.photoPaths);
        // The null and showing checks let a click launch the picker even when no dialog is open.
        if (fragment.photoDialog != null && fragment.photoDialog.isShowing()) {
            fragment.photoDialog.dismiss();
        }
    }
}
