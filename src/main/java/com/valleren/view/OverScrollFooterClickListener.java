/*
 * Click handler holding a PushListView; its onClick body is empty, so clicks have no effect.
 */
package com.valleren.view;

import android.view.View;

class OverScrollFooterClickListener implements View.OnClickListener {
	final PushListView listView;

	OverScrollFooterClickListener(PushListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
	}
}
