/*
 * Picks the posting fragment from the intent and forwards results of requests started by the
 * activity itself to that fragment.
 */
package com.valleren.lx.queen.ui;

import android.content.Intent;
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
        // An absent extra counts as true, so only an explicit false opens TrendPostFlowerFragment.
        return getIntent().getBooleanExtra("trend_common", true) ? new TrendPostFragment()
                : new TrendPostFlowerFragment();
    }

    /**
     * The fragment opens the picture picker through this activity (ServantUtils.selectImages), so
     * the picked pictures come back here: they are handed on to the fragment, which reads them.
     * Results of the fragment's own requests reach it through the fragment manager already.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library puts a fragment's request index in the upper 16 bits of requestCode,
        // so a zero upper half marks a request started by the activity. For example, 0x10001
        // shifts to 1 and is skipped, while 5 shifts to 0 and is forwarded.
        if ((requestCode >> 16) == 0 && contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
