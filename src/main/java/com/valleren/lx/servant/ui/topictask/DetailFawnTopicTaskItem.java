/*
 * Adapts the fawn answer item for the detail screen through two overrides: the line limit hook
 * returns false so answer text is not clipped, and onClick drops taps on the two answer views
 * before passing other clicks to the parent.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.ServantIds;

/**
 * An answer item on the detail screen that shows full text instead of a limited number of lines.
 */
class DetailFawnTopicTaskItem extends FawnTopicTaskItem {
    @Override
    protected boolean shouldLimitLines() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Taps on the two answer views are ignored here; all other clicks go to the parent item.
        if ((view.getId() == ServantIds.ms_answer_0) || (view.getId() == ServantIds.ms_answer_1)) {
            return;
        }
        super.onClick(view);
    }
}
