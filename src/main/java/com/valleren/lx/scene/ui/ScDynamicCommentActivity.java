/*
 * Hosts the dynamic comment screen by handing a new ScDynamicCommentFragment to the base activity
 * as its only content.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScDynamicCommentFragment;

public class ScDynamicCommentActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		return new ScDynamicCommentFragment();
	}

}
