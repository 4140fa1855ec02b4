/*
 * Parses the account's cloud contacts from a JSON array reply, caches them, and then posts message
 * 100003 to the service's UI handler with isUpdate as its object. That message goes out on every
 * outcome: after a successful parse, after any exception, and after a failed request.
 */
package com.valleren.lx.help.service;

import com.valleren.contact.ContactUtils;
import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.HashMap;

import org.json.JSONArray;

class AccountContactsCallback implements RequestListener {

    final CoreService service;
    /**
     * Passed back unchanged as the message object, so the receiver gets the same flag the request
     * was started with.
     */
    final boolean isUpdate;
    final long accountId;

    AccountContactsCallback(CoreService service, boolean isUpdate, long accountId) {
        this.service = service;
        this.isUpdate = isUpdate;
        this.accountId = accountId;
    }

    @Override
    public void onComplete(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            HashMap<Long, Contact> list = ContactUtils.parseCloudContacts(service.context, accountId, jsonArray);
            ContactUtils.cacheContacts(list);

            service.uiHandler.obtainMessage(100003, isUpdate).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            service.uiHandler.obtainMessage(100003, isUpdate).sendToTarget();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        service.uiHandler.obtainMessage(100003, isUpdate).sendToTarget();
    }

}
