/*
 * Parses the nearby contact reply, a JSON array, into a map keyed by account id and saves it for
 * the current account through ContactUtils. It then posts the map under 10004, whose
 * CoreServiceHandler case broadcasts a contact list update. A parse failure prints a trace and
 * nothing is saved or posted; request errors are ignored.
 */
package com.valleren.lx.help.service;

import android.os.Message;

import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class NearbyContactsCallback implements RequestListener {

    final CoreService service;

    NearbyContactsCallback(CoreService service) {
        this.service = service;
    }

    @Override
    public void onComplete(String response) {
        try {
            HashMap<Long, Contact> contactMap = new HashMap<Long, Contact>();
            JSONArray jResult = new JSONArray(response);
            if (jResult != null && jResult.length() >= 0) {

                for (int i = 0; i < jResult.length(); i++) {
                    JSONObject obj = jResult.optJSONObject(i);
                    Contact contact = Contact.nearbyToContact(obj);
                    // A later entry with the same account id replaces an earlier one, and an empty
                    // array still saves and posts an empty map.
                    contactMap.put(contact.getcAccountId(), contact);
                }
            }
            ContactUtils.saveNearbyContacts(service.context, LXApplication.getInstance().getAccountId(), contactMap);

            Message msg = new Message();
            msg.what = 10004;
            msg.obj = contactMap;
            service.uiHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
    }

}
