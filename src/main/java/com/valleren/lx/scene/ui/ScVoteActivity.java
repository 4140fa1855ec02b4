/*
 * Shows the vote screen, creating a new vote fragment on every createContentFragment call.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScVoteFrag;

public class ScVoteActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		return new ScVoteFrag();
	}
}
