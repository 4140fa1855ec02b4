package com.valleren.photoswall;

import android.view.View;
import android.widget.CheckBox;

/**
 * 功能：选项0点击监听器
 */
class QualityOption0ClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final CheckBox checkBox1;
    final PhotosWallSelectQualityForUploadingAct activity;

    QualityOption0ClickListener(PhotosWallSelectQualityForUploadingAct activity, CheckBox checkBox, CheckBox checkBox1) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.checkBox1 = checkBox1;
    }

    /**
     * Selects option 0 and passes both checkboxes so applyQuality can set them; the trailing true
     * is passed on as is.
     */
    public void onClick(View view) {
        activity.applyQuality(0, checkBox, checkBox1, true);
    }
}
