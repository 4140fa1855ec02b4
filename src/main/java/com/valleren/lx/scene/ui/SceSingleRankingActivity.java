/*
 * Hosts a single SceSingleRankingFragment, handed to the single-fragment base activity through its
 * createContentFragment hook, with no arguments.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.scene.ui.fragment.SceSingleRankingFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class SceSingleRankingActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		return new SceSingleRankingFragment();
	}

}
