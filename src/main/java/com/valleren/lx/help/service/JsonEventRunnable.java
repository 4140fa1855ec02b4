/*
 * Walks a JSON array of server events and routes each one to the owning MessageHandler according
 * to which keys it carries.
 */
package com.valleren.lx.help.service;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dispatches each JSON event of the array to the owner.
 */
class JsonEventRunnable implements Runnable {

    final MessageHandler owner;

    final JSONArray items;

    JsonEventRunnable(MessageHandler owner, JSONArray items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        for (int i = 0; i < items.length(); i++) {
            JSONObject obj = items.optJSONObject(i);
            long type = obj.optLong("type");
            long sysType = obj.optLong("sysChangeType");
            // An object with sysChangeType is always treated as a system change, even if it also
            // has type, and an object with neither key is skipped; a missing number reads as 0
            // through optLong.
            boolean isMsgJson = obj.has("type") && !obj.has("sysChangeType");
            boolean isSysJson = obj.has("sysChangeType");
            if (isMsgJson) {
                owner.dispatchNotification(type, obj);
            } else if (isSysJson) {
                owner.dispatchSysChange(sysType, obj);
            }
        }
    }
}
