/*
 * Handles a tap on an impression cell. It selects the tapped tag and, only if the selection
 * changed, shows that tag's impression from the fragment's cache.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.servant.model.Impress;
import com.valleren.lx.servant.model.UserTag;

class PersonalFragmentImpressItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalFragment fragment;
	PersonalFragmentImpressItemClickListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserTag tag = ( UserTag ) parent.getAdapter().getItem(position);

		// Tapping the tag that is already selected does nothing, because selectTag then returns
		// false.
		if (fragment.impressAdapter.selectTag(tag.getTagId())) {
			Impress impress = fragment.impressCache.getImpress(tag.getTagId());
			if (impress != null) {
				fragment.showImpress(impress, false);
			}
		}
	}
}
