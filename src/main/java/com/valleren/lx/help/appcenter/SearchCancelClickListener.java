/*
 * On cancel, hides the given clear button and then calls the activity's hideSearch.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;
import android.widget.ImageView;

/**
 * The cancel button hides the clear button and closes the search.
 */
class SearchCancelClickListener implements View.OnClickListener {
	final AppCustomListAct activity;
	final ImageView deleteBtn;

	SearchCancelClickListener(AppCustomListAct activity, ImageView deleteBtn) {
		this.activity = activity;
		this.deleteBtn = deleteBtn;
	}

	@Override
	public void onClick(View v) {
		deleteBtn.setVisibility(View.GONE);
		activity.hideSearch();
	}
}
