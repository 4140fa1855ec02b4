package com.valleren.photoswall;

import android.view.View;
import android.widget.CheckBox;

/**
 * 功能：选项1点击监听器<br/>
 */
class OriginalQualityClickListener implements View.OnClickListener {
    final CheckBox normalBox;
    final CheckBox originalBox;
    final PhotosWallSelectQualityForUploadingAct activity;

    OriginalQualityClickListener(PhotosWallSelectQualityForUploadingAct activity, CheckBox normalBox, CheckBox originalBox) {
        this.activity = activity;
        this.normalBox = normalBox;
        this.originalBox = originalBox;
    }

    /**
     * Same as option 0 but with index 1; both listeners share one applyQuality path, so only the
     * index differs.
     */
    public void onClick(View view) {
        activity.applyQuality(1, normalBox, originalBox, true);
    }
}
