/*
 * Gives SingleFragmentBaseActtivity a bare TrendDetailFragment with no arguments Bundle. Any
 * extras must therefore reach the fragment through this activity's intent.
 */
package com.valleren.lx.queen.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.queen.ui.fragment.TrendDetailFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

/**
 * A trend with its comments; the fragment reads the trend ("trend_msg", or "trend_id" to fetch it)
 * from this screen's intent.
 */
public class TrendDetailActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        return new TrendDetailFragment();
    }
}
