/*
 * Keeps the ShareUrl and the ShareUrlView it was built with, so each click on the bound view opens
 * that one link from the view's context.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.model.ShareUrl;
import com.valleren.util.CommonHelper;

/**
 * Does the same thing as ShareUrlSingleClickListener: opens the link with its details in the help viewer.
 */
class ShareUrlSingleNormalClickListener implements View.OnClickListener {
    final ShareUrlView shareUrlView;
    final ShareUrl shareUrl;

    ShareUrlSingleNormalClickListener(ShareUrlView shareUrlView, ShareUrl shareUrl) {
        this.shareUrlView = shareUrlView;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        // The call and its argument order match the other full-detail listeners, so a change to
        // how links open has to be made in each of them.
        CommonHelper.seeHelpUrl(shareUrlView.context, shareUrl.getUrl(), shareUrl.getTitle(), shareUrl.getContent(), shareUrl.getImage());
    }
}
