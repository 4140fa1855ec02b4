/*
 * Binds one row's checkbox click to the adapter, which looks up that position's item id at click
 * time and toggles its entry in the shared selection.
 */
package com.valleren.friendsetting;

import android.view.View;
import android.view.View.OnClickListener;

class PrivacyCheckListener implements OnClickListener {
	final PrivacyAdapter privacyAdapter;
	final int position;
	PrivacyCheckListener(PrivacyAdapter privacyAdapter, int position) {
		this.privacyAdapter = privacyAdapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		privacyAdapter.toggleItem(privacyAdapter.getItemId(position));		
	}
}
