/*
 * Handles the server reply to a contact deletion: on success it removes the contact locally for
 * the current account and posts 10008 to frag.uiHandler, otherwise it posts 10007.
 */
package com.valleren.lx.help.contact;

import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class DeleteContactCallback implements RequestListener {

    final AllContactListFrag frag;
    final long contactId;

    DeleteContactCallback(AllContactListFrag frag, long contactId) {
        this.frag = frag;
        this.contactId = contactId;
    }

    @Override
    public void onComplete(String response) {
        try {
            // The reply must be a plain integer; a positive value such as "1" counts as success,
            // while "0", a negative value or text like "ok" all end in 10007.
            int result = Integer.parseInt(response);
            if (result > 0) {
                ContactUtils.deleteContactLocally(frag.activity, LXApplication.getInstance()
                        .getAccountId(), contactId, -1L, false);
                frag.uiHandler.sendEmptyMessage(10008);
            } else {
                frag.uiHandler.sendEmptyMessage(10007);
            }
        } catch (Exception e) {
            e.printStackTrace();
            frag.uiHandler.sendEmptyMessage(10007);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        frag.uiHandler.sendEmptyMessage(10007);
    }

}
