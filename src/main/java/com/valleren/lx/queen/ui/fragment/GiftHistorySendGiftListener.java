/*
 * Sends a gift through the fragment's trendMsgController. It hands on the parent fragment rather
 * than the history fragment itself, together with the trend and user ids.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

/**
 * Opens the gift sending for the history's trend and user after user clicked.
 */
class GiftHistorySendGiftListener implements View.OnClickListener {

    /** the referenced fragment */
    final GiftHistoryFragment fragment;

    /**
     * constructor.
     *
     * @param giftHistoryFragment
     *            the fragment to be attached to.
     */
    GiftHistorySendGiftListener(GiftHistoryFragment giftHistoryFragment) {
        fragment = giftHistoryFragment;
    }

    /**
     * getParentFragment returns null when the fragment is not nested, and sendGift then receives
     * null.
     */
    @Override
    public void onClick(View v) {
        // Reads the fragment's current trendId and userId at click time, not when the listener was
        // created.
        fragment.trendMsgController.sendGift(fragment.trendId, fragment.userId,
                fragment.getParentFragment());
    }
}
