/*
 * Copies a toggle's checked state into the fragment's privateReply flag, so the flag follows each
 * toggle change.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.lx.queen.ui.view.ToggleCallback;

class TrendDetailFlagListener implements ToggleCallback {

    final TrendDetailFragment fragment;

    TrendDetailFlagListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean checked) {
        fragment.privateReply = checked;
    }
}
