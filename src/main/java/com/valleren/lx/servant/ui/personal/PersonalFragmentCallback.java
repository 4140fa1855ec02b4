/*
 * Top bar handler for the personal fragment. The title does nothing, the left button finishes the
 * activity, and the right button opens a chat with the shown user.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

import launcher.ChatLauncher;

class PersonalFragmentCallback implements TopBarListener {


    final PersonalFragment fragment;

    PersonalFragmentCallback(PersonalFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View btn) {

        // Ignored while the fragment has no user.
        if (fragment.user != null) {
            ChatLauncher.startChat(fragment.getActivity(), String.valueOf(40), fragment.user.uid, -3L);
        }


    }

    @Override
    public void onLeftClick(View btn) {

        fragment.finishActivity();
    }


}
