/*
 * Single-fragment screen whose content is a fresh ScApplyFragment, supplied through the base
 * activity's factory hook.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScApplyFragment;

public class ScApplyActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		return new ScApplyFragment();
	}

}
