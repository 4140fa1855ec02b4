/*
 * Fills the two image rows of a TwoLinesLogoView from arrays of URLs. It first has the view
 * measure itself, set layout params, build its views for the given class and hide them all. Each
 * row's leading slots then load images through CommonHelper, and the last allowed slot shows a
 * "more" drawable when there are more URLs than that. A row with no URLs is hidden.
 */
package com.valleren.view;

import android.view.View;
import android.widget.ImageView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

class LogoFillRunnable implements Runnable {
    final TwoLinesLogoView logo;
    final Class logoClass;
    final String[] topUrls;
    final String[] bottomUrls;

    LogoFillRunnable(TwoLinesLogoView logo, Class logoClass, String[] topUrls, String[] bottomUrls) {
        this.logo = logo;
        this.logoClass = logoClass;
        this.topUrls = topUrls;
        this.bottomUrls = bottomUrls;
    }

    @Override
    public void run() {
        this.logo.measureSizes();
        this.logo.ensureLayoutParams();
        this.logo.fillViews(this.logoClass);
        this.logo.hideAllViews();

        // The top row shows at most 9 slots: images 0–7, then a "more" icon in slot 8 when there
        // are 9 or more URLs.
        for (int i = 0; (i < this.topUrls.length) && (i < 9); i++) {
            // topViews must hold at least as many views as the slots used, up to 9, or get throws.
            ImageView imageView = this.logo.topViews.get(i);
            if (i < 8)
                CommonHelper.displayImage(imageView, this.topUrls[i]);
            else {
                imageView.setImageResource(R.drawable.chatroom_list_item_more);
            }
            // An alpha of 255 makes the image fully opaque.
            imageView.setAlpha(255);
        }

        // The bottom row holds one fewer slot: images go in slots 0 to 6, and slot 7 shows the
        // "more" icon once there are 8 or more URLs, so 12 URLs give 7 images plus the icon.
        for (int j = 0; (j < this.bottomUrls.length) && (j < 8); j++) {
            ImageView imageView = this.logo.bottomViews.get(j);
            if (j < 7)
                CommonHelper.displayImage(imageView, this.bottomUrls[j]);
            else {
                imageView.setImageResource(R.drawable.chatroom_list_item_more);
            }
            imageView.setAlpha(255);
        }

        // Row visibility depends only on whether its array is empty, not on how many images
        // loaded.
        if (this.topUrls.length == 0)
            this.logo.topRow.setVisibility(View.GONE);
        else {
            this.logo.topRow.setVisibility(View.VISIBLE);
        }
        if (this.bottomUrls.length == 0)
            this.logo.bottomRow.setVisibility(View.GONE);
        else
            this.logo.bottomRow.setVisibility(View.VISIBLE);
    }
}
