/*
 * Top bar callbacks for the topic task detail fragment. The only state is the fragment reference,
 * and title taps have no action.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

/**
 * Right opens the owner's delete menu and left leaves through finishWithResult.
 */
class DetailTopBarListener implements TopBarListener {
    /**
     * Set once in the constructor. Every click that does something is handed to this fragment.
     */
    final TopicTaskDetailFragment fragment;

    DetailTopBarListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
        fragment.showOwnerDeleteMenu();
    }

    @Override
    public void onLeftClick(View view) {
        fragment.finishWithResult();
    }
}
