/*
 * Opens the viewed user's avatar full-screen by handing a one-element URL array, holding the large
 * thumbnail for user.avatarId, to the image pager at index 0.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.valleren.util.CommonHelper;

class AvatarClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    AvatarClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        String[] urls = new String[1];
        urls[0] = CommonHelper.getLargeThumbUrl(personalFragment.user.avatarId);
        CommonHelper.startImagePager(personalFragment.activity, urls, 0);
    }
}
