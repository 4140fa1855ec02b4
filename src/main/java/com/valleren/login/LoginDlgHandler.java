/*
 * Runs LoginDlg's login outcomes on the handler's thread and always dismisses the loading dialog
 * first. 1000 shows a network error and 1001 completes login and closes the dialog. 1002 carries
 * an error Bundle and clears the password field. -1 opens third-party registration with the OAuth
 * id and type saved by ThirdPartyAuthListener, and -102 shows a toast.
 */
package com.valleren.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.register.RegAlienAct1;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

class LoginDlgHandler extends Handler {
    final LoginDlg dlg;

    LoginDlgHandler(LoginDlg dlg) {
        this.dlg = dlg;
    }

    public void handleMessage(Message msg) {
        if (this.dlg.loadingDialog != null) {
            this.dlg.loadingDialog.dismiss();
        }

        switch (msg.what) {
            case -102:
                Toast.makeText(this.dlg.activity, "平台信息错误", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                // Registration starts only when a third-party login has stored a non-blank id and
                // a non-zero type; otherwise -1 does nothing.
                if ((TextUtil.isNotBlank(this.dlg.pendingMessage)) && (this.dlg.pendingFlag != 0)) {
                    Intent shortcutItent = new Intent(this.dlg.activity, RegAlienAct1.class);
                    shortcutItent.putExtra("isThirdReg", true);
                    shortcutItent.putExtra("oauthId", this.dlg.pendingMessage);
                    shortcutItent.putExtra("oauthType", this.dlg.pendingFlag);
                    this.dlg.startActivity(shortcutItent);
                }
                break;
            case 1000:
                LogUtil.showNetError(this.dlg.activity);
                break;
            case 1001:
                this.dlg.onLoginSuccess(this.dlg.activity);
                this.dlg.finish();
                break;
            case 1002:
                Bundle errorBundle = (Bundle) msg.obj;
                long errCode = errorBundle.getLong("errorCode");
                // Error code -1 is rerouted by posting -1 to this handler instead of showing an
                // error; that message is handled on a later pass.
                if (errCode == -1L) {
                    this.dlg.handler.sendEmptyMessage(-1);
                } else {
                    LoginDlg.handleLoginError(this.dlg.activity, errorBundle);
                }
                if (dlg.pwdEdit != null) {
                    dlg.pwdEdit.setText("");
                }
                break;
        }
    }
}
