/*
 * Dispatches contact-related broadcasts by action to the fragment. Profile and cloud-init actions
 * refresh with one set of arguments, while list and friend-list actions refresh with another.
 * Other actions update the user's own info, leave search, or rebind the user's own contact row.
 */
package com.valleren.lx.help.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactUpdateReceiver extends BroadcastReceiver {

    final AllContactListFrag contactFrag;

    ContactUpdateReceiver(AllContactListFrag frag) {
        contactFrag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Each intent must carry an action, because equals is called on it directly. Actions
            // that match no branch do nothing.
            if (intent.getAction().equals("com.valleren.action.update.contact.profile")
                    || intent.getAction().equals("com.valleren.action.cloud.init.end")) {
                contactFrag.refreshContacts(1, false);
            } else if (intent.getAction().equals("com.valleren.action.update.contact.list")) {
                contactFrag.refreshContacts(0, true);
            } else if (intent.getAction().equals("com.valleren.action.update.office.friendlist.finish")) {
                contactFrag.refreshContacts(0, true);
            } else if (intent.getAction().equals("com.valleren.action.update.my.profile")) {
                contactFrag.refreshUserInfo();
            } else if (intent.getAction().equals("com.valleren.help.action.keyback.cancle.search")) {
                // Search mode and search state are checked separately. The key-back action can
                // therefore hide the keyboard and leave search mode, reset the search state, or do
                // both.
                if (contactFrag.searching) {
                    contactFrag.inputMethodManager.hideSoftInputFromWindow(contactFrag.searchEdit.getWindowToken(), 0);
                    contactFrag.leaveSearchMode();
                }
                if (contactFrag.searchActive) {
                    contactFrag.resetSearchState();
                }
            } else if (intent.getAction().equals("com.valleren.contact.user.logo.change")) {
                // Rebinding the user's own contact view shows the changed logo.
                contactFrag.bindContactItem(context, contactFrag.myContactView);
            }
        }
    }

}
