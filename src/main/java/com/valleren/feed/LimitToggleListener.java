/*
 * Click handler that flips silentlyCheck and sets the privacy frame's visibility to match the new
 * state.
 */
package com.valleren.feed;

import android.view.View;

class LimitToggleListener implements View.OnClickListener {

    final CreatNewView creatView;

    LimitToggleListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        // Unchecking shows the privacy frame only when getLimitStatus is false. Checking hides it.
        if (creatView.silentlyCheck.isChecked()) {
            creatView.silentlyCheck.setChecked(false);
            if (creatView.getLimitStatus()) {
                creatView.privacyFrame.setVisibility(View.GONE);
            } else {
                creatView.privacyFrame.setVisibility(View.VISIBLE);
            }
        } else {
            creatView.silentlyCheck.setChecked(true);
            creatView.privacyFrame.setVisibility(View.GONE);
        }
    }
}
