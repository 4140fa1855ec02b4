/*
 * Supplies SingleFragmentBaseActtivity with a RankingFragment whose arguments carry the intent's
 * constellation number under the same key.
 */
package com.valleren.lx.queen.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.queen.ui.fragment.RankingFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

/**
 * The ranking of one constellation, given as the intent's "constellation" (0 for all).
 */
public class RankingActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        Fragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        // A missing extra becomes 0, so the fragment always finds the key set.
        args.putInt("constellation", getIntent().getIntExtra("constellation", 0));
        fragment.setArguments(args);
        return fragment;
    }
}
