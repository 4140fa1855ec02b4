/*
 * Hosts a single TopicTaskDetailFragment, created once and reused, and forwards activity results
 * to it. On finish it returns RESULT_OK with the fragment's result intent, but only when that
 * intent is not null.
 */
package com.valleren.lx.servant.ui.topictask;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class TopicTaskDetailActivity extends SingleFragmentBaseActtivity {

    /**
     * 任务详情界面
     */
    private TopicTaskDetailFragment detailFragment;

    @Override
    protected Fragment createContentFragment() {
        if (detailFragment == null) {
            detailFragment = new TopicTaskDetailFragment();
        }
        return detailFragment;
    }

    @Override
    public void finish() {
        if (detailFragment != null && detailFragment.getResultIntent() != null) {
            // The result is set before super.finish() so the caller receives it.
            setResult(Activity.RESULT_OK, detailFragment.getResultIntent());
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(detailFragment != null){
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
