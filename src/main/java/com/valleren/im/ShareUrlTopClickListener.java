/*
 * Binds one ShareUrl to a view, so a click opens its address from the owning ShareUrlView's
 * context.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.model.ShareUrl;
import com.valleren.util.CommonHelper;

/**
 * Opens only the link's address with a header, without the title, text or image.
 */
class ShareUrlTopClickListener implements View.OnClickListener {
    final ShareUrlView shareUrlView;
    final ShareUrl shareUrl;

    ShareUrlTopClickListener(ShareUrlView shareUrlView, ShareUrl shareUrl) {
        this.shareUrlView = shareUrlView;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        // Only the url is read; the link's title, content and image do not reach this viewer.
        CommonHelper.seeUrlWithHeader(shareUrlView.context, shareUrl.getUrl());
    }
}
