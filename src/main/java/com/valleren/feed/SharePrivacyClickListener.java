/*
 * Click handler that hides the face pager, then opens the share privacy screen of the
 * CreatNewView.
 */
package com.valleren.feed;

import android.view.View;

class SharePrivacyClickListener implements View.OnClickListener {

    final CreatNewView creatView;

    SharePrivacyClickListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        creatView.facePager.setVisibility(View.GONE);
        creatView.openSharePrivacy();
    }
}
