/*
 * Hosts the list of users who praised a dynamic by handing a new ScPraiseListFragment to the base
 * activity as its only content.
 */
package com.valleren.lx.scene.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScPraiseListFragment;

public class ScPraisedListActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		return new ScPraiseListFragment();
	}



}
