/*
 * Reacts to the location update success and fail broadcasts for the shout editor, and ignores any
 * other action. Both outcomes dismiss the activity's wait dialog. A pending draft flag set by
 * LocationRetryListener is cleared before acting, so a later broadcast cannot resend. On success
 * the shout is sent, unless LocationPrefs still reports no location, which shows a toast; on
 * failure only a toast is shown.
 */
package com.valleren.lx.help.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;

class LocationUpdateReceiver
extends BroadcastReceiver {


final CreateNewShoutAct activity;

LocationUpdateReceiver(CreateNewShoutAct activity) {
    this.activity = activity;
}

public void onReceive(Context context, Intent intent) {
    if (intent != null && intent.getAction().equals("com.valleren.help.location.updata.success")) {
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }
        // Clearing the flag first makes each retry produce at most one send or one failure toast.
        if (this.activity.hasPendingDraft) {
            this.activity.hasPendingDraft = false;
            if (LocationPrefs.isLocationEmpty(this.activity.activity)) {
                Toast.makeText(this.activity.activity, this.activity.getResources().getString(R.string.location_dialog_fail_toast), Toast.LENGTH_SHORT).show();
            } else {
                this.activity.sendShout();
            }
        }
        // Logged on every success broadcast, whether or not a draft was pending.
        Log.v("test", "\u6210\u529f");
    } else if (intent != null && intent.getAction().equals("com.valleren.help.location.updata.fail")) {
        if (this.activity.dialog != null) {
            this.activity.dialog.dismiss();
        }
        if (this.activity.hasPendingDraft) {
            this.activity.hasPendingDraft = false;
            Toast.makeText(this.activity.activity, "\u5b9a\u4f4d\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }
}

}
