/*
 * Holds the owning activity for the bottom bar's click handler, whose onClick takes no action.
 */
package com.valleren.media;

import android.view.View;

class BottomBarClickListener implements View.OnClickListener {
    final ImageHomeActivity activity;
    BottomBarClickListener(ImageHomeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
    }
}
