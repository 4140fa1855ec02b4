/*
 * Handles a keyword picked from a selector. A non-blank keyword is written into the side search
 * box unless the current keyword already contains it. The first pick while searchActive is false
 * swaps the contact list for the search list and loads searchResults into the adapter without full
 * search.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.TextUtil;
import com.valleren.view.StringSelectedListener;

class SearchKeywordListener implements StringSelectedListener {

	final AllContactListFrag outer;

	SearchKeywordListener(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void onStringSelected(String selectedString) {
		if (!TextUtil.isBlank(selectedString)) {
            // Example: with searchKeyword "abc", picking "b" leaves the box unchanged, while
            // picking "abd" replaces it.
            if(!outer.searchKeyword.contains(selectedString)){
            	outer.searchKeyword = selectedString;
            	outer.sideSearchEdit.setText(outer.searchKeyword);
            }
            if(!outer.searchActive){
            	outer.contactListView.setVisibility(View.GONE);
                outer.searchListView.setVisibility(View.VISIBLE);
                outer.sideSearchDelete.setVisibility(View.VISIBLE);
                outer.searchBarOverlay.setVisibility(View.GONE);
                outer.activity.setSearching(true);
                outer.searchActive = true;
                if (outer.searchAdapter != null) {
                    outer.searchAdapter.updateContacts(outer.searchResults);
                    outer.searchAdapter.setContacts(outer.searchResults);
                    outer.searchAdapter.setFullSearch(false);
                }
            }
        }
	}
}
