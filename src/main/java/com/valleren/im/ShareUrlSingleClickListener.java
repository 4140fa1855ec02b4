/*
 * Binds one ShareUrl to a view at construction, so each click opens that same link, with the
 * owning ShareUrlView's context as the starting point.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.model.ShareUrl;
import com.valleren.util.CommonHelper;

/**
 * Opens the shared link in the help viewer with its title, text and image.
 */
class ShareUrlSingleClickListener implements View.OnClickListener {
    final ShareUrlView shareUrlView;
    final ShareUrl shareUrl;

    ShareUrlSingleClickListener(ShareUrlView shareUrlView, ShareUrl shareUrl) {
        this.shareUrlView = shareUrlView;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        // Arguments go in the order url, title, content, image, each read from the ShareUrl when
        // the click happens.
        CommonHelper.seeHelpUrl(shareUrlView.context, shareUrl.getUrl(), shareUrl.getTitle(), shareUrl.getContent(), shareUrl.getImage());
    }
}
