/*
 * Holds a tab's tag, fragment class and arguments; only the fragment field can be reassigned.
 */
package com.valleren.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class FragmentTab {
	final String tag;
	final Class<?> fragmentClass;
	final Bundle args;
	Fragment fragment;

	FragmentTab(final String tag, final Class<?> fragmentClass, final Bundle args){
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		this.args = args;
	}
}
