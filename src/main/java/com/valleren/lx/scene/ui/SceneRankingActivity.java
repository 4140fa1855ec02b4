/*
 * Hosts a single ranking fragment, created on the first createFragment call and cached, so later
 * calls return the same instance.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.scene.ui.fragment.SceneRankingFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class SceneRankingActivity extends SingleFragmentBaseActtivity {

    private SceneRankingFragment rankingFragment;
    @Override
    protected Fragment createFragment() {
        if (rankingFragment == null) {
            rankingFragment = new SceneRankingFragment();
        }
        return rankingFragment;
    }
}
