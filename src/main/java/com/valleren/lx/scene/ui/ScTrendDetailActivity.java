/*
 * Hosts a single ScTrendDetailFragment, which the base single-fragment activity gets from
 * createFragment.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.scene.ui.fragment.ScTrendDetailFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class ScTrendDetailActivity extends SingleFragmentBaseActtivity {

	/**
	 * Builds a new fragment with no arguments on each call.
	 */
	@Override
	protected Fragment createFragment() {
		return new ScTrendDetailFragment();
	}
}
