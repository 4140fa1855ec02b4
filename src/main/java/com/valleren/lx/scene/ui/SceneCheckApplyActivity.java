/*
 * Hosts a CheckApplyFragment in a window without a title bar.
 */
package com.valleren.lx.scene.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.valleren.lx.scene.ui.fragment.CheckApplyFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class SceneCheckApplyActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createFragment() {
		return new CheckApplyFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate because Android accepts a window feature request only
		// before content is added, so it has to come before the base class adds any.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

}
