/*
 * Responds to index changes of the detail screen's panel. Only index -2 does anything: it hides
 * the comment keyboard, saves the trimmed bar text into the fragment's extraText and clears
 * replyToId when that text is blank.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.util.TextUtil;
import com.valleren.view.OnIndexChangedListener;

/**
 * Index -2 resets the input state. If the trimmed text is blank, the reply target is also dropped
 * so the next comment is not a reply.
 */
class TopicTaskDetailPanelListener implements OnIndexChangedListener {
    final TopicTaskDetailFragment fragment;

    TopicTaskDetailPanelListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        switch (index) {
            case -2:
                if (fragment.commentBar != null) {
                    fragment.commentBar.setKeyboardVisible(0);
                }
                // The earlier null check does not guard this line, so commentBar must not be null
                // here.
                fragment.extraText = fragment.commentBar.getText().trim();
                if (TextUtil.isBlank(fragment.extraText)) {
                    // Example: text of only spaces trims to a blank string, so replyToId becomes 0
                    // and the next comment is sent without a reply target.
                    fragment.replyToId = 0;
                }
                break;
            default:
                break;
        }
    }
}
