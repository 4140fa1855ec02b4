/*
 * Works in a pair with LocationUpdateDialogCallback: that callback raises isSending and asks for a
 * location update, and this receiver handles the success or fail broadcast that follows. Both
 * paths dismiss the shared progressDialog when one exists, so a result that arrives with no
 * pending send still closes it. ReplyShout's isSending flag is the only link between the two
 * classes. For a comment to go out, the receiver must get the success action.
 */
package com.valleren.lx.help.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;

/**
 * Receives the location update result broadcast and, if a comment send was waiting on it, either
 * sends the comment or reports failure.
 */
class ReplyLocationUpdateReceiver extends BroadcastReceiver {
    final ReplyShout replyShout;

    ReplyLocationUpdateReceiver(ReplyShout shout) {
        replyShout = shout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only these two exact action strings are handled; a null intent or any other action
        // leaves both the dialog and the flag untouched.
        if (intent != null
                && intent.getAction().equals(
                "com.valleren.help.location.updata.success")) {
            if (replyShout.progressDialog != null) {
                replyShout.progressDialog.dismiss();
            }
            // isSending is cleared before acting, so a repeated broadcast cannot send the same
            // comment twice.
            if (replyShout.isSending) {
                replyShout.isSending = false;
                // A success broadcast can still leave no stored location; then a toast is shown
                // instead of sending.
                if (LocationPrefs
                        .isLocationEmpty(replyShout.hostActivity)) {
                    Toast.makeText(replyShout.hostActivity, replyShout
                                    .getResources().getString(
                                            R.string.location_dialog_fail_toast),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The shout, the selected comment and the input text are read when the
                    // broadcast arrives, not when the dialog button was pressed.
                    replyShout.doSendComment(replyShout.shout,
                            replyShout.getSelectedComment(),
                            replyShout.getInputText());
                }
            }
        } else if (intent != null
                && intent.getAction().equals(
                "com.valleren.help.location.updata.fail")) {

            // The dismiss comes before the flag check, so a stray fail broadcast still closes a
            // loading dialog.
            if (replyShout.progressDialog != null) {
                replyShout.progressDialog.dismiss();
            }
            // Failure is reported only when a send was waiting; otherwise the dialog is just
            // dismissed.
            if (replyShout.isSending) {
                replyShout.isSending = false;
                Toast.makeText(replyShout.hostActivity, "定位失败",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
