/*
 * Hosts one declaration fragment: the free-text editor when the launching intent carries a
 * "custom_declaration" extra, even an empty one, and the tag picker otherwise.
 */
package com.valleren.lx.servant.ui.me.declaration;

import android.support.v4.app.Fragment;

import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class DeclarationActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		if (getIntent() != null && getIntent().hasExtra("custom_declaration")) {
			return new CustomDeclarationFragment();
		} else {
			return new ReDeclarationFragment();
		}
	}
}
