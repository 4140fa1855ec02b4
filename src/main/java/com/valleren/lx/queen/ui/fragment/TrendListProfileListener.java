/*
 * Top bar actions for the trend list: the right button opens ProfileActivity for the fragment's
 * user, the left one finishes the activity, and title clicks are ignored.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.common.view.TopBarListener;

class TrendListProfileListener implements TopBarListener {

    final TrendListFragment fragment;

    TrendListProfileListener(TrendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        // With no user loaded the right button does nothing; the result is requested on the
        // activity, not the fragment, under request code 2.
        if (fragment.user != null) {
            Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
            intent.putExtra("user", fragment.user);
            fragment.getActivity().startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onLeftClick(View v) {
        fragment.finishActivity();
    }

}
