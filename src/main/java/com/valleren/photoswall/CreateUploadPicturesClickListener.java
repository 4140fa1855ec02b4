/*
 * Forwards a click on the view it is attached to into the upload activity, which then opens its
 * quality selector.
 */
package com.valleren.photoswall;

import android.view.View;

/**
 * 功能：选择质量按钮点击监听器
 */
class CreateUploadPicturesClickListener implements View.OnClickListener {
    final CreateUploadPicturesAct activity;

    CreateUploadPicturesClickListener(CreateUploadPicturesAct activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openQualitySelector();
    }

}
