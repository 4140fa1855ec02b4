/*
 * Parses a server response as a JSON array of contacts, saves them as nearby contacts for
 * frag.userId and posts the sorted list to frag.uiHandler as message 10004. A parse error or a
 * network error is posted as 10003 instead.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.contact.ContactUtils;
import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

class ContactsResponseListener implements RequestListener {

    final AllContactListFrag frag;

    ContactsResponseListener(AllContactListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onComplete(String response) {
        try {
            HashMap<Long, Contact> map = new HashMap<Long, Contact>();
            JSONArray data = new JSONArray(response);
            Contact contact;
            if (data != null && data.length() >= 0) {
                for (int i = 0; i < data.length(); i++) {
                    contact = Contact.nearbyToContact(data.optJSONObject(i));
                    // Keying by account id collapses duplicates: when two entries share an account
                    // id the later one replaces the earlier, so three objects with two shared ids
                    // give two contacts.
                    map.put(contact.getcAccountId(), contact);
                }
            }
            ContactUtils.saveNearbyContacts(frag.activity, frag.userId, map);
            Message msg = new Message();
            msg.what = 10004;
            ArrayList<Contact> contacts = new ArrayList<Contact>(map.values());
            contacts = ContactUtils.sortByDisplayOrder(contacts);
            msg.obj = contacts;
            frag.uiHandler.sendMessage(msg);
        } catch (JSONException e) {
            // A malformed response is reported the same way as a network error, so the screen
            // leaves its loading state in both cases.
            frag.uiHandler.sendEmptyMessage(10003);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        frag.uiHandler.sendEmptyMessage(10003);
    }
}
