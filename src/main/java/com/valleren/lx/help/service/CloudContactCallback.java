/*
 * Turns the cloud contact reply into a map keyed by account id and posts it under 10020, where
 * CoreServiceHandler saves the upload time and the contacts and broadcasts cloud init end. Only a
 * positive "s" status posts anything; other statuses and parse errors only print a trace, and
 * request errors only log.
 */
package com.valleren.lx.help.service;

import android.os.Message;
import android.util.Log;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class CloudContactCallback implements RequestListener {

    final CoreService service;

    CloudContactCallback(CoreService service) {
        this.service = service;
    }

    @Override
    public void onComplete(String response) {
        try {
            JSONObject jResult = new JSONObject(response);
            JSONArray jsonArray = jResult.optJSONArray("data");

            int status = jResult.optInt("s");
            // A positive status with a missing or empty data array still posts an empty map.
            if (status > 0) {
                HashMap<Long, Contact> contactMap = new HashMap<Long, Contact>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);
                        Contact contact = Contact.toCloudContact(obj);
                        contact.setType(11);
                        contact.setContactFlag(4);
                        // Every contact is tagged type 11 and flag 4 before it is stored; contacts
                        // sharing an account id overwrite each other, so the last one in the array
                        // wins.
                        contactMap.put(contact.getcAccountId(), contact);
                    }
                }
                Message msg = new Message();
                msg.what = 10020;
                msg.obj = contactMap;
                service.uiHandler.sendMessage(msg);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        Log.e("contact", " uploadContactsToServer onError");
    }

}
