/*
 * Reacts to result messages sent to the create-activity screen: on 200 it closes the progress
 * dialog, shows a toast, broadcasts the returned PlotShout and finishes the activity; on 202 or
 * -200 it shows a failure text on the dialog and dismisses it.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class CreateActMessageHandler implements Handler.Callback {
    final ActivityCreateAct activity;

    CreateActMessageHandler(ActivityCreateAct activityCreateAct) {
        activity = activityCreateAct;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Any other what value is ignored but still reported to the Handler as handled.
        switch (message.what) {

            case 200:
                // Case 200 requires message.obj to be a PlotShout; any other object throws
                // ClassCastException here.
                PlotShout _obj = (PlotShout)message.obj;
                if(activity.progressDialog!=null) {
                    activity.progressDialog.dismiss();
                }

                PlotDataUtil.showToast(activity, "发布成功");
                // Receivers of this action get the new post as a Serializable extra under
                // "plotShout".
                Intent intent = new Intent("com.valleren.lx.plot.activity");
                intent.putExtra("plotShout", _obj);
                activity.sendBroadcast(intent);
                activity.finish();

                break;

            case 202:
                activity.progressDialog.showMessage("发布失败");

                if(activity.progressDialog!=null) {
                    activity.progressDialog.dismiss();
                }
                break;



            case -200:
                activity.progressDialog.showMessage("网络异常");
                if(activity.progressDialog!=null) {
                    activity.progressDialog.dismiss();
                }
                break;
        }

        return true;
    }
}
