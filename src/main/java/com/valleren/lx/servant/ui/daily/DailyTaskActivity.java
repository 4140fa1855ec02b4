/*
 * A single-fragment screen whose content is a new DailyTaskFrag, supplied through
 * createContentFragment.
 */
package com.valleren.lx.servant.ui.daily;

import android.support.v4.app.Fragment;

import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class DailyTaskActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		return new DailyTaskFrag();
	}

}
