package com.valleren.photoswall;

import android.view.View;
import android.widget.CheckBox;

/**
 * 功能：选项1点击监听器<br/>
 */
class QualityOption1ClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final CheckBox checkBox1;
    final PhotosWallSelectQualityForUploadingAct activity;

    QualityOption1ClickListener(PhotosWallSelectQualityForUploadingAct activity, CheckBox checkBox, CheckBox checkBox1) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.checkBox1 = checkBox1;
    }

    /**
     * Same as option 0 but with index 1; both listeners share one applyQuality path, so only the
     * index differs.
     */
    public void onClick(View view) {
        activity.applyQuality(1, checkBox, checkBox1, true);
    }
}
