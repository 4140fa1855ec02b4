/*
 * Opens the search screen when the action runs, starting SearchListFragAct from the fragment's
 * activity with no extras.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;

import com.valleren.lx.help.search.SearchListFragAct;

class SearchEntryAction implements ActionCallback {

    final AllContactListFrag frag;

    SearchEntryAction(AllContactListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(frag.getActivity(),
                SearchListFragAct.class);
        frag.activity.startActivity(intent);
    }
}
