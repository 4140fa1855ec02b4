/*
 * Updates FlowerManageAct from gift record results. Every message first dismisses the progress
 * dialog. Then 10004 fills the rose count views from the GiftRecord, and 10003 and 10018 both show
 * the net_error toast. Any other code only dismisses the dialog.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

class FlowerManageHandler extends Handler {

    final FlowerManageAct activity;

    FlowerManageHandler(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        CommonHelper.dismissDialog(activity.progressDialog);
        switch (msg.what) {
            case 10004: {
                GiftRecord mGiftRecord = (GiftRecord) msg.obj;
                // Daily counts become text by prefixing an empty string. The two running totals
                // below go through the activity's formatFreeRoses and formatPaidRoses instead.
                activity.roseNumView.setText("" + mGiftRecord.getmDayReceiveCount());
                activity.sendedRoseNumView.setText("" + mGiftRecord.getmDaySendCount());
                activity.allRoseNumView.setText("" + mGiftRecord.getmDayAllCount());
                activity.sendRoseCountView.setText(activity.formatFreeRoses(mGiftRecord
                        .getmAllSendCount()));
                activity.existRoseNumView.setText(activity.formatPaidRoses(mGiftRecord
                        .getmAllCouldSendCount()));
            }
                break;
            case 10018: {
                Toast.makeText(
                        activity.context,
                        activity.getString(R.string.net_error),
                        android.widget.Toast.LENGTH_SHORT).show();
            }
                break;
            case 10003: {
                Toast.makeText(
                        activity.context,
                        activity.getString(R.string.net_error),
                        android.widget.Toast.LENGTH_SHORT).show();
            }
                break;
        }
    }
}
