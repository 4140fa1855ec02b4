package com.valleren.photoswall;

import android.view.View;
import android.widget.CheckBox;

/**
 * 功能：选项0点击监听器
 */
class NormalQualityClickListener implements View.OnClickListener {
    final CheckBox normalBox;
    final CheckBox originalBox;
    final PhotosWallSelectQualityForUploadingAct activity;

    NormalQualityClickListener(PhotosWallSelectQualityForUploadingAct activity, CheckBox normalBox, CheckBox originalBox) {
        this.activity = activity;
        this.normalBox = normalBox;
        this.originalBox = originalBox;
    }

    /**
     * Selects option 0 and passes both checkboxes so applyQuality can set them; the trailing true
     * is passed on as is.
     */
    public void onClick(View view) {
        activity.applyQuality(0, normalBox, originalBox, true);
    }
}
