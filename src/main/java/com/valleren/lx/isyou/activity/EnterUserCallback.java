/*
 * Turns a login reply into the session's User and stores it through the AppSession singleton. The
 * User is built from the activity's context, the parsed JSON object and the activity's appType.
 */
package com.valleren.lx.isyou.activity;

import com.valleren.lx.isyou.model.User;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the login response into the session user. A malformed response is only logged, so the
 * session keeps whatever user it held before.
 */
class EnterUserCallback implements RequestListener {
    private final EnterActivity activity;

    EnterUserCallback(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        try {
            JSONObject o = new JSONObject(result);
            // The User is constructed before setUser is called, so a failing constructor leaves
            // the previous user in place. Only JSONException is caught; any other exception
            // propagates to the caller.
            AppSession.getInstance().setUser(new User(activity.context, o, activity.appType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        // Network failures are only logged; the session user stays unchanged.
        e.printStackTrace();
    }
}
