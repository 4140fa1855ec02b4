/*
 * Hosts a SceneDynamicPostFragment, passes it the contentLimit value from the launching intent,
 * and relays activity results to that fragment.
 */
package com.valleren.lx.scene.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.scene.ui.fragment.SceneDynamicPostFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class SceneDynamicPostActivity extends SingleFragmentBaseActtivity {
	private SceneDynamicPostFragment postFragment;

	@Override
	protected Fragment createFragment() {
		Intent intent = getIntent();
		// A missing extra gives 0; the value is copied into the fragment's arguments under the
		// same key.
		int contentLimit = intent.getIntExtra("contentLimit", 0);

		Bundle bundle = new Bundle();
		bundle.putInt("contentLimit", contentLimit);

		postFragment = new SceneDynamicPostFragment();

		postFragment.setArguments(bundle);
		return postFragment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null until createFragment has run; once it is set, every result is relayed to the
		// fragment after the base handling.
		if (postFragment != null) {
			postFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
