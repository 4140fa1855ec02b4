/*
 * Vote publishing screen, started by ScMainActivity.launchVotePublish with request code 11; a new
 * publish fragment is created per call.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScVotePublishFrag;

public class ScVotePublishActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        return new ScVotePublishFrag();
    }
}
