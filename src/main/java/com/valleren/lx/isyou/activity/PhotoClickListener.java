/*
 * When the attached view is clicked, opens the contact detail for the fragment's lucky entry by
 * passing its aid to CommonHelper.seeContactDetail.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

import com.valleren.util.CommonHelper;

class PhotoClickListener implements View.OnClickListener {
    private final LuckyFragment fragment;

    PhotoClickListener(LuckyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonHelper.seeContactDetail(fragment.getActivity(), fragment.lucky.getAid());
    }
}
