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
    final int startIndex;
    final int endIndex;

    TrendPostChoosePhotoClickListener(TrendPostFragment fragment, Activity activity, int startIndex, int endIndex) {
        this.fragment = fragment;
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void onClick(View v) {
        // Code 17012 is the type that TrendPostImageSelectListener treats as replacing existing
        // photos.
        ServantUtils.selectImages(activity, startIndex, endIndex, 17012, fragment.photoPaths);
        if (fragment.photoDialog != null && fragment.photoDialog.isShowing()) {
            fragment.photoDialog.dismiss();
        }
    }
}
