/*
 * Handles the results posted by AuthCodeImageTask and LoginAuthCodeCallback. It dismisses the
 * loading dialog before every message. 1001 and 1002 set the image and clear authCodeLoading, 1003
 * shows the network error, 1004 completes login and closes the screen, and 1005 passes the message
 * to handleLoginResult.
 */
package com.valleren.login;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.valleren.lx.help.R;
import com.valleren.util.LogUtil;

class LoginAuthCodeHandler extends Handler {
    final LoginAuthCodeAct activity;

    LoginAuthCodeHandler(LoginAuthCodeAct activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (activity.authCodeLoadingDialog != null) {
            activity.authCodeLoadingDialog.dismiss();
        }

        switch (msg.what) {
            case 1001:
                Drawable bitmapDrawable = (Drawable) msg.obj;
                activity.authCodeImage.setImageDrawable(bitmapDrawable);
                activity.authCodeLoading = false;
                break;
            case 1002:
                activity.authCodeImage.setImageResource(R.drawable.login_code_image_fail);
                activity.authCodeLoading = false;
                break;
            case 1003:
                LogUtil.showNetError(activity.activityContext);
                break;
            case 1004:
                activity.onLoginSuccess(activity.activityContext);
                activity.finish();
                break;
            case 1005:
                activity.handleLoginResult(msg);
                break;
        }

        super.handleMessage(msg);
    }
}
