/*
 * Turns a load response, read as a top-level JSON array, into Contact objects and posts them to
 * the activity's handler under code 10004. A parse failure posts 10003 and a failed request posts
 * 10018, so the handler, not this callback, does the screen updates.
 */
package com.valleren.authorization;

import android.os.Message;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class AuthorizationContactLoadListener implements RequestListener {
    final AuthorizationContactAct authorizationContactAct;
    AuthorizationContactLoadListener(AuthorizationContactAct authorizationContactAct){
        this.authorizationContactAct = authorizationContactAct;
    }
    @Override
    public void onComplete(String response) {
        try {
            JSONArray array= new JSONArray(response);
            ArrayList<Contact> contacts= new ArrayList<Contact>();
            // An empty array still sends a message, carrying an empty list.
            if(array!= null && array.length()>0){
                for(int i=0; i<array.length(); i++){
                    // optJSONObject yields null for an element that is not an object, and that
                    // null goes to officeUnKnownToContact as is.
                    contacts.add(Contact.officeUnKnownToContact(array.optJSONObject(i)));
                }
            }
            Message message= new Message();
            message.what= 10004;
            message.obj= contacts;
            authorizationContactAct.handler.sendMessage(message);
        } catch (JSONException e) {
            authorizationContactAct.handler.sendEmptyMessage(10003);
            e.printStackTrace();
        }

    }

    @Override
    public void onError(LXHTTPException ex) {
        authorizationContactAct.handler.sendEmptyMessage(10018);
    }

}
