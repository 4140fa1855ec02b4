/*
 * Binds one ShareUrl and its owning ShareUrlView at construction, so every click opens that same
 * link, using the view's context to start from.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.model.ShareUrl;
import com.valleren.util.CommonHelper;

/**
 * Also opens the link with its details in the help viewer, like ShareUrlSingleClickListener.
 */
class ShareUrlItemClickListener implements View.OnClickListener {
    final ShareUrlView shareUrlView;
    final ShareUrl shareUrl;

    ShareUrlItemClickListener(ShareUrlView shareUrlView, ShareUrl shareUrl) {
        this.shareUrlView = shareUrlView;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        // The url, title, content and image are read at click time, so changes made to the
        // ShareUrl after binding are what gets shown.
        CommonHelper.seeHelpUrl(shareUrlView.context, shareUrl.getUrl(), shareUrl.getTitle(), shareUrl.getContent(), shareUrl.getImage());
    }
}
