/*
 * When the retry button is pressed, shows a wait dialog, asks LocationPrefs to broadcast a
 * location update, and sets hasPendingDraft. LocationUpdateReceiver later dismisses the dialog
 * stored in activity.dialog and sends the shout when the flag is set.
 */
package com.valleren.lx.help.feed;

import com.valleren.lx.config.LocationPrefs;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TwoButtonCallback;

class LocationRetryListener
implements TwoButtonCallback {


final CreateNewShoutAct activity;

LocationRetryListener(CreateNewShoutAct activity) {
    this.activity = activity;
}

public void onBtn1Click() {
    this.activity.dialog = new LoadingDialog(this.activity.activity, "\u8bf7\u7a0d\u540e...");
    this.activity.dialog.show();
    LocationPrefs.broadcastUpdate(this.activity.activity, true);
    this.activity.hasPendingDraft = true;
}

public void onBtn2Click() {
}

}
