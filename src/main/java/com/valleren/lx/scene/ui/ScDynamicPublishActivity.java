/*
 * Shows one publishing fragment: ScVoteCompleteFragment when the launching intent carries a
 * "dynamic_obj" extra, otherwise ScDynamicPublishFragment. The activity keeps that fragment in a
 * field so that activity results reach it after the base handling.
 */
package com.valleren.lx.scene.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScDynamicPublishFragment;
import com.valleren.lx.scene.ui.fragment.ScVoteCompleteFragment;

public class ScDynamicPublishActivity extends SingleFragmentBaseActtivity {

	private ScDynamicPublishFragment fragment;

	@Override
	protected Fragment createContentFragment() {
		if (getIntent() != null && getIntent().hasExtra("dynamic_obj")) {
			fragment = new ScVoteCompleteFragment();
		} else {
			fragment = new ScDynamicPublishFragment();
		}
		return fragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

}
