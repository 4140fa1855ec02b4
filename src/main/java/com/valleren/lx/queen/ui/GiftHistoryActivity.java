/*
 * Shows the gift history of a trend by passing the intent's trend_id and user_id to
 * GiftHistoryFragment.
 */
package com.valleren.lx.queen.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.queen.ui.fragment.GiftHistoryFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class GiftHistoryActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        Fragment fragment = null;
        // Without trend_id the activity finishes and returns null instead of a fragment. When
        // trend_id is given, user_id is passed on even if it is still -1.
        long trendId = this.getIntent().getLongExtra("trend_id", -1);
        long userId = this.getIntent().getLongExtra("user_id", -1);
        if (trendId != -1) {
            fragment = new GiftHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("trend_id", trendId);
            bundle.putLong("user_id", userId);
            fragment.setArguments(bundle);
        } else {
            finish();
        }
        return fragment;
    }

}
