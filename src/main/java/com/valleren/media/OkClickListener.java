/*
 * OK button handler: returns the current picks to the caller, or shows a toast when nothing is
 * picked.
 */
package com.valleren.media;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final ImageHomeActivity activity;
    OkClickListener(ImageHomeActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finishWithSelection();
    }
}
