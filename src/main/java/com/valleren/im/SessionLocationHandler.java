/*
 * Handles the location check for the session selection screen. On code 0 it copies the helper's
 * location, address and coordinates into the activity, shows a success or failure toast, and then
 * calls the helper's timeout routine. The activity's locating flag guards against running the
 * check twice.
 */
package com.valleren.im;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SessionLocationHandler extends Handler {

    final SelectCurrentSessionAct activity;

    SessionLocationHandler(SelectCurrentSessionAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The first 0 message sets locating. Any later one returns at once, and this
                // handler never clears the flag.
                if (!this.activity.locating) {
                    this.activity.locating = true;
                } else {
                    return;
                }

                if (this.activity.locationHelper.hasLocation()) {
                    this.activity.location = this.activity.locationHelper.getLocation();
                    this.activity.address = this.activity.locationHelper.getAddress();

                    // latitude and longitude are copied from the location just read.
                    // SessionSelectionChangeListener checks these two values to decide whether to
                    // locate.
                    this.activity.latitude = this.activity.location.getLatitude();
                    this.activity.longitude = this.activity.location.getLongitude();

                    Toast.makeText(this.activity.activity, "定位成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.activity.activity, "定位失败", Toast.LENGTH_SHORT).show();
                }

                // Runs after both success and failure.
                this.activity.locationHelper.onLocateTimeout();
                break;
            default:
                break;
        }
    }
}
