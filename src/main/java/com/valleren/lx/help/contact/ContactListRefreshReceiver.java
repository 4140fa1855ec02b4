/*
 * Broadcast receiver that refreshes the contact list when the adapter exists and no load is
 * running, then always updates the header counts.
 */
package com.valleren.lx.help.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContactListRefreshReceiver extends BroadcastReceiver {

    final AllContactListFrag contactFrag;

    ContactListRefreshReceiver(AllContactListFrag frag) {
        contactFrag = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (contactFrag.contactAdapter != null) {
            if (!contactFrag.loading) {
                // The flag is set before the call, so another broadcast during the refresh skips
                // it. Clearing the flag is left to the fragment.
                contactFrag.loading = true;
                contactFrag.refreshContacts(1, false);
            }
        }
        contactFrag.updateHeadCounts();
    }
}
