/*
 * Activity that hosts one content fragment in a fixed frame layout; the subclass supplies the
 * fragment through createContentFragment.
 */
package com.valleren.lx.servant.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;

public abstract class SingleFragmentBaseActtivity extends BaseFragmentActivity {

	protected Fragment contentFragment;

	protected abstract Fragment createContentFragment();

	protected void performCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setContentFragment(Fragment fragment) {
		contentFragment = fragment;
		if (contentFragment != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(ServantIds.id_framework, contentFragment).commit();
		}
	}

	/**
	 * performCreate runs the base onCreate first, so the app id is read before the layout is set;
	 * each call, including after recreation, builds a new fragment and replaces the container's
	 * content.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		performCreate(savedInstanceState);
		setContentView(LayoutIds.layout_activity_frame);
		setContentFragment(createContentFragment());
	}
}
