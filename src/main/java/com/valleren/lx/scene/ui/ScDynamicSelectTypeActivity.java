/*
 * Hosts ScSelectDynamicTypeFragment as its single content fragment.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScSelectDynamicTypeFragment;

/**
 * The last step of publishing a dynamic: choosing its kind (free, for vips, unlocked by a gift).
 * The dynamic being published comes in the intent's extras.
 */
public class ScDynamicSelectTypeActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		Fragment fragment = new ScSelectDynamicTypeFragment();
		// The intent's extras pass through unchanged as the fragment's arguments; when the intent
		// has no extras, the arguments are null.
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}
}
