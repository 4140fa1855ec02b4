/*
 * Runs on the main thread and turns the codes posted by RegAlienAct2's callbacks and upload code
 * into UI steps. Most codes first dismiss the loading dialog, then either show an error or go on
 * to the next step. 1001 finishes automatic login, 1002 hands a Bundle to LoginDlg, 5001 continues
 * with uploadProfile after a successful avatar upload, and 5004 passes the server reply to
 * handleProfileSubmitResult.
 */
package com.valleren.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valleren.login.LoginDlg;
import com.valleren.util.LogUtil;

import org.json.JSONException;

class RegAlienAct2Handler extends Handler {

    final RegAlienAct2 activity;

    RegAlienAct2Handler(RegAlienAct2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                LogUtil.showNetError(activity.activity);
                break;
            case 1001:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                activity.autoLoginSuccess(activity.activity);
                break;
            case 1002:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // The cast requires whoever posts 1002 to put a Bundle in obj.
                Bundle data = (Bundle) msg.obj;
                LoginDlg.handleLoginError(activity.activity, data);
                break;
            case 5001:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }

                // The profile is submitted only after the avatar upload has left a non-blank reply
                // in otherInfo.
                activity.uploadProfile();
                break;
            case 5002:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                LogUtil.showToast(activity.activity, "头像上传失败");
                break;
            case 5003:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                LogUtil.showNetError(activity.activity);
                break;
            case 5004:
                // Unlike the other codes, 5004 does not dismiss the dialog first; only a
                // JSONException from parsing closes it here.
                String json = (String) msg.obj;
                try {
                    activity.handleProfileSubmitResult(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
