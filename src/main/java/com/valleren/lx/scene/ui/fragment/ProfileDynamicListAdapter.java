/*
 * A DynamicListAdapter for the profile page that reports emptiness to its fragment on every data
 * change.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Context;

import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;

/**
 * The member's dynamics on their profile: the profile's head shows its empty image whenever the
 * list is empty.
 */
class ProfileDynamicListAdapter extends DynamicListAdapter {

	final ScProfileContentProviderFrag fragment;

	ProfileDynamicListAdapter(ScProfileContentProviderFrag fragment, int appId, Context context) {
		super(appId, context);
		this.fragment = fragment;
	}

	@Override
	public void notifyDataSetChanged() {
		// The super call runs first, so isEmpty already reflects the new data when the empty view
		// is updated.
		super.notifyDataSetChanged();
		fragment.updateEmptyView(isEmpty());
	}
}
