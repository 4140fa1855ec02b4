/*
 * Hosts an ImpressFragment as the screen's only content, through the base activity's
 * createContentFragment hook.
 */
package com.valleren.lx.servant.ui.personal;

import android.support.v4.app.Fragment;

import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class ImpressActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		return new ImpressFragment();
	}


}
