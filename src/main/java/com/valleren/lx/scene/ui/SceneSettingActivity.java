/*
 * Hosts the scene settings fragment, creating a new instance on every createFragment call.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.scene.ui.fragment.SceneSettingFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class SceneSettingActivity extends SingleFragmentBaseActtivity {
    @Override
    protected Fragment createFragment() {
        return new SceneSettingFragment();
    }
}
