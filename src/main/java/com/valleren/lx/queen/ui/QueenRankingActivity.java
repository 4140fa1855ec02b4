/*
 * Shows a single constellation ranking. The rank type comes from the rankType query parameter of
 * the intent's data uri and is passed to ConstellationSingleRankingFragment. Pause and resume are
 * reported through ServantUtils.
 */
package com.valleren.lx.queen.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valleren.lx.queen.ui.fragment.ConstellationSingleRankingFragment;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class QueenRankingActivity extends SingleFragmentBaseActtivity {

    /**
     * Stays 0 when the query parameter is missing or empty.
     */
    private int rankType;

    @Override
    protected Fragment createContentFragment() {
        Fragment fragment = new ConstellationSingleRankingFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("rankType", rankType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Needs intent data to be present. A non-numeric value such as rankType=abc makes
        // Integer.valueOf throw NumberFormatException. The value is read before super.onCreate so
        // it is ready if the base class builds the fragment there.
        String typeStr = getIntent().getData().getQueryParameter("rankType");
        if (!TextUtils.isEmpty(typeStr)) {
            rankType = Integer.valueOf(typeStr);
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        ServantUtils.trackPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServantUtils.trackResume(this);
    }
}
