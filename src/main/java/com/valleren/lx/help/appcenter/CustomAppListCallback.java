/*
 * Turns a server reply into a message for a screen's Handler. The reply must be a JSON array, and
 * LXApp.LXAppManage turns each element into an LXApp. Subclasses only choose the two message
 * codes, so several screens share this parsing.
 */
package com.valleren.lx.help.appcenter;

import android.os.Handler;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Reads a page of apps (a JSON array of apps) for a custom app's screens and posts it to the
 * handler as message {@code loaded} with the apps in obj and the show flag in arg1, or
 * {@code failed} when the call or the answer fails.
 */
class CustomAppListCallback implements RequestListener {
    private final Handler handler;
    private final int loaded;
    private final int failed;
    /**
     * Copied into arg1 of the loaded message as 1 for true or 0 for false; nothing else here reads
     * it.
     */
    private final boolean show;

    CustomAppListCallback(Handler handler, int loaded, int failed, boolean show) {
        this.handler = handler;
        this.loaded = loaded;
        this.failed = failed;
        this.show = show;
    }

    @Override
    public void onComplete(String response) {
        try {
            JSONArray array = new JSONArray(response);
            ArrayList<LXApp> apps = new ArrayList<LXApp>();
            for (int i = 0; i < array.length(); i++) {
                apps.add(LXApp.LXAppManage(array.getJSONObject(i)));
            }
            handler.obtainMessage(loaded, show ? 1 : 0, 0, apps).sendToTarget();
        } catch (Exception e) {
            handler.sendEmptyMessage(failed);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        handler.sendEmptyMessage(failed);
    }
}
