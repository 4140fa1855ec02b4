/*
 * Click listener for a header item in the contact list. A click runs whatever action the item's
 * getListener returns at click time.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class ContactHeadClickListener implements View.OnClickListener {

    final AllContactListFrag contactFrag;
    final ContactHeadItem headItem;

    ContactHeadClickListener(AllContactListFrag frag, ContactHeadItem item) {
        contactFrag = frag;
        headItem = item;
    }

    @Override
    public void onClick(View v) {
        headItem.getListener().execute();
    }

}
