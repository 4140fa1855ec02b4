/*
 * Runs in AsyncTask's order. onPreExecute shows the dialog on the main thread, and doInBackground
 * requests the token and reads the constellation flag on a worker thread. onPostExecute then
 * dismisses the dialog and routes the user by that flag.
 */
package com.valleren.lx.queen.ui;

import android.os.AsyncTask;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.account.AccountManager;

/**
 * Signs in to the queen server (token/get, which also answers the account's constellation) off the
 * main thread, with the loading dialog up; then a chosen constellation opens the arrive guide and
 * none opens the constellation picker.
 */
class QueenIndexLoadTask extends AsyncTask<Void, Void, Boolean> {

    final QueenIndexActivity activity;

    QueenIndexLoadTask(QueenIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.getInteractingDialog().show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        AccountManager service = AppHelper.getServiceById(activity.getAppId());
        // Runs before hasConstellation on the same worker thread, so the flag is read only after
        // the token request has returned.
        service.requestAccessToken();
        return service.hasConstellation();
    }

    @Override
    protected void onPostExecute(Boolean hasConstellation) {
        activity.dismissDialog();
        if (hasConstellation) {
            activity.openGuide();
        } else {
            activity.openConstellation();
        }
    }
}
