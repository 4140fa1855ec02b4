/*
 * Parses a load response shaped as a JSON object whose "data" member is an array, turns each
 * element into a Contact through getAgreeListToContact, and posts the list to the activity's
 * handler as code 10004. Malformed JSON, or a missing or non-array "data" member, makes
 * getJSONArray throw and posts 10003; a failed request posts 10018.
 */
package com.valleren.authorization;

import android.os.Message;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AuthorizationContactSetLoadListener implements RequestListener {
    final AuthorizationContactSetAct authorizationContactSetAct;
    AuthorizationContactSetLoadListener(AuthorizationContactSetAct authorizationContactSetAct){
        this.authorizationContactSetAct = authorizationContactSetAct;
    }
    @Override
    public void onComplete(String response) {
        try {
            JSONObject jsonObject= new JSONObject(response);
            JSONArray array= jsonObject.getJSONArray("data");
            ArrayList<Contact> contacts= new ArrayList<Contact>();
            // An empty array still posts a message with an empty list, which the handler then
            // shows as an empty screen.
            if(array!= null && array.length()>0){
                for(int i=0; i<array.length(); i++){
                    contacts.add(Contact.getAgreeListToContact(array.optJSONObject(i)));
                }
            }
            Message message= new Message();
            message.what= 10004;
            message.obj= contacts;
            authorizationContactSetAct.handler.sendMessage(message);
        } catch (JSONException e) {
            authorizationContactSetAct.handler.sendEmptyMessage(10003);
            e.printStackTrace();
        }

    }

    @Override
    public void onError(LXHTTPException ex) {
        authorizationContactSetAct.handler.sendEmptyMessage(10018);
    }

}
