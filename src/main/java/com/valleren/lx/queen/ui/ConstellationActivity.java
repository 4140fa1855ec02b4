/*
 * Hosts ConstellationSelectFragment as its single content fragment; onCreate adds nothing to the
 * base behaviour.
 */
package com.valleren.lx.queen.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.queen.ui.fragment.ConstellationSelectFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class ConstellationActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        return new ConstellationSelectFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
