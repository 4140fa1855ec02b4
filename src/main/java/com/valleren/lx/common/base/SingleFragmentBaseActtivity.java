/*
 * Activity that hosts one content fragment: after base setup it sets the frame layout and swaps in
 * the fragment from createContentFragment.
 */
package com.valleren.lx.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.help.R;

public abstract class SingleFragmentBaseActtivity extends BaseFragmentActivity {

	protected Fragment contentFragment;

	protected abstract Fragment createContentFragment();

	protected void superOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void showFragment(Fragment fragment) {
		this.contentFragment = fragment;
		// A null fragment is stored but no transaction is made.
		if(this.contentFragment != null) {
			FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
			tran.replace(R.id.id_framework, this.contentFragment);
			tran.commit();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate, including app id setup, runs first. Then the layout is set so that
		// the id_framework container exists before showFragment replaces its contents.
		superOnCreate(savedInstanceState);
		setContentView(LayoutIds.layout_activity_frame);
		showFragment(createContentFragment());
	}

}
