/*
 * Handles a click by reading the TaskContentType stored as the view's tag, storing it on the
 * fragment and refreshing the fragment's content; untagged views are ignored.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

import com.valleren.lx.servant.model.task.TaskContentType;

class ContentTypeClickListener implements View.OnClickListener {
    final SlidingTabsBasicFragment fragment;
    ContentTypeClickListener(SlidingTabsBasicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            fragment.contentType = (TaskContentType) v.getTag();
            fragment.refreshContent();
        }
    }

}
