/*
 * Single-fragment screen showing ScCheckApplyFragment. onCreate asks for a window without a title
 * bar before calling super, because window features must be requested before any content is set.
 */
package com.valleren.lx.scene.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScCheckApplyFragment;

public class ScCheckApplyActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		return new ScCheckApplyFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
	}

}
