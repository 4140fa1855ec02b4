/*
 * Click handler that hides the face pager before opening contact selection on the CreatNewView.
 */
package com.valleren.feed;

import android.view.View;

class SelectContactsClickListener implements View.OnClickListener {

    final CreatNewView creatView;

    SelectContactsClickListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        creatView.facePager.setVisibility(View.GONE);
        creatView.openSelectContacts();
    }
}
