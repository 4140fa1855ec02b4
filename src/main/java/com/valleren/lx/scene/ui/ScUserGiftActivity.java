/*
 * Shows a user's gifts, creating a new gift fragment on every createContentFragment call.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScUserGiftFragment;

public class ScUserGiftActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        return new ScUserGiftFragment();
    }
}
