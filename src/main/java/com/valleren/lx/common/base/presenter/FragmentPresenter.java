/*
 * The base for presenters bound to one fragment: attach stores the fragment, the lifecycle hooks
 * do nothing unless overridden, and onDestroy drops the reference.
 */
package com.valleren.lx.common.base.presenter;

import android.os.Bundle;

import com.valleren.lx.common.base.fragment.TemplateBaseFragment;

/**
 * A helper (presenter) that a fragment registers: it is attached to the fragment and follows its
 * lifecycle.
 */
public abstract class FragmentPresenter<F extends TemplateBaseFragment> {

	private F fragment;

	@SuppressWarnings("unchecked")
	public void attach(TemplateBaseFragment fragment) {
		// The cast is unchecked, so a fragment of the wrong subclass is only caught when
		// getFragment's result is used as F.
		this.fragment = (F) fragment;
	}

	public F getFragment() {
		return fragment;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
		// After this, getFragment returns null, so subclasses that override onDestroy must call it
		// for the fragment to be dropped.
		fragment = null;
	}
}
