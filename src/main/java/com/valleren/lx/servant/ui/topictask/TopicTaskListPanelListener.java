/*
 * Tracks the list screen's input panel state from index codes. Code -3 marks the emoji panel open,
 * and -2 marks it closed.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.view.OnIndexChangedListener;

class TopicTaskListPanelListener implements OnIndexChangedListener {
    final TopicTaskListFragment fragment;

    TopicTaskListPanelListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        // On -2 the bar and keyboard hide only if the face chooser is not visible; other codes are
        // ignored.
        if (index == -2) {
            fragment.emojiPanelOpen = false;
            if (fragment.faceChooser.getVisibility() != View.VISIBLE) {
                fragment.commentBar.setVisibility(View.GONE);
                fragment.commentBar.setKeyboardVisible(0);
                return;
            }
        } else if (index == -3) {
            fragment.emojiPanelOpen = true;
        }
    }
}
