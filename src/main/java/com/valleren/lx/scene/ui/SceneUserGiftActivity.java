/*
 * Hosts the user gift fragment; each createFragment call returns a newly built instance with no
 * arguments.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.scene.ui.fragment.SceneUserGiftFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class SceneUserGiftActivity extends SingleFragmentBaseActtivity {
    
    @Override
    protected Fragment createFragment() {
        
        SceneUserGiftFragment fragment = new SceneUserGiftFragment();
        
        return fragment;
    }
    
}
