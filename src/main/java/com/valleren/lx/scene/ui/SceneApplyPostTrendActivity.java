/*
 * Hosts a single ApplyPostTrendFragment, created without arguments and handed to the
 * single-fragment base activity by createFragment.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.scene.ui.fragment.ApplyPostTrendFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class SceneApplyPostTrendActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createFragment() {
		return new ApplyPostTrendFragment();
	}
}
