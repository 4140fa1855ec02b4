/*
 * Click handler for the camera button: it launches camera capture through MediaPicker, then
 * dismisses the shared picker dialog when it is showing.
 */
package com.valleren.feed;

import android.app.Activity;
import android.view.View;

final class CameraClickListener implements View.OnClickListener {
    final Activity activity;

    CameraClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MediaPicker.startCamera(this.activity);
        if (MediaPicker.dialog != null && MediaPicker.dialog.isShowing()) {
            MediaPicker.dialog.dismiss();
        }
    }
}
