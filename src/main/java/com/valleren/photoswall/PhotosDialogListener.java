/*
 * Confirmation callback: the first button sends code 2, which makes the handler move the selected
 * photos, and the second does nothing.
 */
package com.valleren.photoswall;

import com.valleren.view.TwoButtonCallback;

class PhotosDialogListener implements TwoButtonCallback {
    final PhotosActivity activity;

    PhotosDialogListener(PhotosActivity activity) {
        this.activity = activity;
    }

    public void onBtn1Click() {
        activity.handler.sendEmptyMessage(2);
    }

    public void onBtn2Click() {
    }
}
