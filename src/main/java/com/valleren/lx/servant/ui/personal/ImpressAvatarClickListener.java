/*
 * Turns the user's avatarId into a large thumbnail URL and opens the image pager on it.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Opens the user's avatar in the image pager as a single large thumbnail.
 */
class ImpressAvatarClickListener implements View.OnClickListener {

    final ImpressFragment fragment;

    ImpressAvatarClickListener(ImpressFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A one-element array, so the pager's start index 0 is the only valid index.
        String[] imageUrls = new String[]{CommonHelper.getLargeThumbUrl(fragment.user.avatarId)};
        // fragment.activity and fragment.user are read directly, so both must be set before the
        // avatar can be tapped.
        CommonHelper.startImagePager(fragment.activity, imageUrls, 0);
    }


}
