/*
 * Turns the praise list response into handler messages for PraiseListAct. Code 10004 carries the
 * parsed contacts, 10003 signals JSON that could not be parsed, and 10018 covers token timeouts
 * and network errors. The contact list travels in message.obj, so PraiseHandler applies it on the
 * handler's thread.
 */
package com.valleren.feed;

import android.os.Message;

import com.android.volley.VolleyError;
import com.valleren.model.Contact;
import com.valleren.net.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseCallback implements ResponseCallback<JSONObject> {

    final PraiseListAct praiseList;

    PraiseCallback(PraiseListAct act) {
        praiseList = act;
    }

    public void onTokenTimeout(long code) {
        praiseList.handler.sendEmptyMessage(10018);
    }

    public void onVolleyError(VolleyError error) {
        praiseList.handler.sendEmptyMessage(10018);
    }

    public void onSuccess(JSONObject jsonObject) {
        try {
            ArrayList<Contact> contacts = new ArrayList<Contact>();
            // A response without a data key still sends 10004, with an empty list.
            if (jsonObject.has("data")) {
                String data = jsonObject.optString("data");
                // data is read as a string and parsed again. A value that is not JSON array text
                // throws JSONException, which leads to 10003.
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        Contact contact = Praise.parsePraiseContact(object);
                        contacts.add(contact);
                    }
                }
            }
            Message message = new Message();
            message.what = 10004;
            message.obj = contacts;
            praiseList.handler.sendMessage(message);

        } catch (JSONException e) {
            praiseList.handler.sendEmptyMessage(10003);
            e.printStackTrace();
        }
    }
}
