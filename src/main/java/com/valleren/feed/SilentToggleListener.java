/*
 * Click handler that flips limitCheck, the counterpart of the silentlyCheck toggle.
 */
package com.valleren.feed;

import android.view.View;

class SilentToggleListener implements View.OnClickListener {

    final CreatNewView creatView;

    SilentToggleListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        // Unchecking shows the privacy frame only when getSilentlyStatus is false. Checking
        // empties any existing white and black lists, applies privacy flag -1 with them, and hides
        // the frame.
        if (creatView.limitCheck.isChecked()) {
            creatView.limitCheck.setChecked(false);
            if (creatView.getSilentlyStatus()) {
                creatView.privacyFrame.setVisibility(View.GONE);
            } else {
                creatView.privacyFrame.setVisibility(View.VISIBLE);
            }
        } else {
            creatView.limitCheck.setChecked(true);
            if (creatView.whiteList != null) {
                creatView.whiteList.clear();
            }
            if (creatView.blackList != null) {
                creatView.blackList.clear();
            }
            creatView.applyPrivacy(-1, creatView.whiteList, creatView.blackList);
            creatView.privacyFrame.setVisibility(View.GONE);
        }
    }
}
