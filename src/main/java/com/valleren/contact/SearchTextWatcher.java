/*
 * On each edit of the search field, filters the contact list and toggles the clear button and the
 * side index.
 */
package com.valleren.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.valleren.util.TextUtil;

class SearchTextWatcher implements TextWatcher {
	final SelectContacts activity;
	final ImageView clearButton;

	SearchTextWatcher(SelectContacts activity, ImageView clearButton) {
		this.activity = activity;
		this.clearButton = clearButton;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filtering runs only after contacts have loaded. While a search is running, the letter
		// side bar is hidden because the shown list no longer matches the full index.
		if (activity.listView != null && activity.adapter != null && activity.contacts != null
				&& activity.contacts.size() > 0) {
			activity.adapter.getFilter().filter(s);
			activity.sideBar.setVisibility(View.GONE);
		}
		// Empty or blank text hides the clear button. It shows the side bar again under the load
		// handler's rule: no preselected contacts, and the side bar enabled.
		if (TextUtil.isBlank(activity.searchEdit.getText().toString())) {
			clearButton.setVisibility(View.INVISIBLE);
			if ((activity.selectedContacts == null || activity.selectedContacts
					.size() <= 0) && activity.sideBarShowing) {
				activity.sideBar.setVisibility(View.VISIBLE);
			}
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
