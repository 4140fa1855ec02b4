/*
 * On a long press of a contact logo, opens the conversation screen for that contact. It passes the
 * contact's account id, the logo URL and a dispatch type of 1.
 */
package com.valleren.view;

import android.content.Intent;
import android.view.View;

import com.valleren.im.IMConverDetailsAct;

class LogoChatLongClickListener implements android.view.View.OnLongClickListener {
    final LXContactLogo logo;
    final long contactId;
    final String logoUrl;

    LogoChatLongClickListener(LXContactLogo contactlogo, long contactId, String logoUrl) {
        logo = contactlogo;
        this.contactId = contactId;
        this.logoUrl = logoUrl;
    }

    public boolean onLongClick(View view) {
        Intent intent = new Intent(logo.context, IMConverDetailsAct.class);
        intent.putExtra("toAccountId", contactId);
        intent.putExtra("logoUrl", logoUrl);
        intent.putExtra("dispatchType", 1);
        logo.context.startActivity(intent);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
