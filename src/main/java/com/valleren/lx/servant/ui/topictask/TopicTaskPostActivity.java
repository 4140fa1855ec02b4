/*
 * Hosts one posting fragment, chosen on the first call and reused after that. An intent with a
 * "topic_task" extra, or a user who is not logged in, gets TopicTaskPostFragment; a logged-in new
 * post uses compareScoreTo3() to pick between TopicTaskPostFragment and TopicFawnPostFragment.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class TopicTaskPostActivity extends SingleFragmentBaseActtivity {

    private Fragment fragment;

    @Override
    protected Fragment createContentFragment() {
        if (fragment == null) {
            // Editing is recognised only by the "topic_task" extra; a missing intent counts as a
            // new post.
            boolean update = getIntent() != null && getIntent().hasExtra("topic_task")
                    ? true : false;
            if (!update && ServantSession.getInstance().isLoggedIn()) {
                if (ParticipantManager.getInstance().compareScoreTo3() > 0) {
                    this.fragment = new TopicTaskPostFragment();
                } else {
                    this.fragment = new TopicFawnPostFragment();
                }
            } else {
                this.fragment = new TopicTaskPostFragment();
            }
        }
        return this.fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.fragment != null) {
            // Activity results are forwarded only to TopicFawnPostFragment.
            if (this.fragment instanceof TopicFawnPostFragment) {
                this.fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
