/*
 * Empties the main search box, which runs any text watchers on it, then refreshes the search
 * adapter's views.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

	final AllContactListFrag outer;

	SearchClearClickListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
        outer.searchEdit.setText("");
        outer.searchAdapter.notifyDataSetChanged();
	}
}
