package com.valleren.lx.queen.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.queen.ui.fragment.TrendPostFlowerFragment;
import com.valleren.lx.queen.ui.fragment.TrendPostFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

/**
 * Posting a trend: a common one ("trend_common" true), or one with a photo and the tips.
 */
public class TrendPostActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        return getIntent().getBooleanExtra("trend_common", true) ? new TrendPostFragment()
                : new TrendPostFlowerFragment();
    }
}
