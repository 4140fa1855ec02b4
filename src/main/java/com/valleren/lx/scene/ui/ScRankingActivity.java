/*
 * Shows the ranking screen. The fragment is kept in a field, so repeated calls to
 * createContentFragment return the same instance instead of a new one.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScRankingFragment;

public class ScRankingActivity extends SingleFragmentBaseActtivity {

    private ScRankingFragment rankingFragment;

    @Override
    protected Fragment createContentFragment() {
        if (rankingFragment == null)
            rankingFragment = new ScRankingFragment();
        return rankingFragment;
    }
}
