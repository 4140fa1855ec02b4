/*
 * Preview button handler: opens the pager on the picks from the first one, or on all images when
 * nothing is picked.
 */
package com.valleren.media;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final ImageHomeActivity activity;
    PreviewClickListener(ImageHomeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.previewSelected(0);
    }
}
