/*
 * Detail-screen variant of TopicTaskAnswerItem that switches off the line limit and stops clicks
 * from the two answer view ids before they reach the parent handler.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.ServantIds;

/**
 * Same as the answer item above, but built on TopicTaskAnswerItem: full text, and the two answer
 * views ignore clicks.
 */
class DetailTopicTaskAnswerItem extends TopicTaskAnswerItem {
    @Override
    protected boolean shouldLimitLines() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if ((view.getId() == ServantIds.ms_answer_0) || (view.getId() == ServantIds.ms_answer_1)) {
            // Returning early means the parent's onClick never sees these two ids.
            return;
        }
        super.onClick(view);
    }
}
