/*
 * Parses a black-list response into Contact objects and posts them to the activity's handler as
 * message 10004, with the list in obj. A JSON parse failure posts 10003 instead, and a network
 * error posts 10018. The handler runs the message on its own thread, not the thread that called
 * onComplete.
 */
package com.valleren.im;

import android.os.Message;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BlackListLoadCallback implements RequestListener {
    final IMBlackListContactAct activity;

    BlackListLoadCallback(IMBlackListContactAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing "data" object makes getJSONObject throw a JSONException, which the
            // catch below turns into 10003.
            JSONArray jsonArray = json.getJSONObject("data").optJSONArray("promissions");
            // A missing, null or empty "promissions" array still posts 10004, carrying an empty
            // list, so the receiver has to handle zero contacts.
            ArrayList<Contact> contacts = new ArrayList<Contact>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Entries are converted in array order, so the list keeps the server's order.
                    // optJSONObject yields null for an entry that is not an object, and that null
                    // is what gets passed on.
                    contacts.add(Contact.officeUnKnownToContact(jsonArray.optJSONObject(i)));
                }
            }
            Message message = new Message();
            message.what = 10004;
            message.obj = contacts;
            activity.handler.sendMessage(message);
        } catch (JSONException e) {
            activity.handler.sendEmptyMessage(10003);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(10018);
    }
}
