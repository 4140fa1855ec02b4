/*
 * Turns exchange result codes into feedback on the phone-number screen. Failure codes reuse the
 * activity's progress dialog to show an error text. Success replaces that dialog with a
 * confirmation dialog, and closing the confirmation saves the number and closes the screen through
 * ExchangeSuccessDismissListener.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;

class ExchangeResultHandler extends Handler {
    final SetPhoneNumberAct act;

    ExchangeResultHandler(SetPhoneNumberAct host) {
        this.act = host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes: -5 balance too low, -3 goods withdrawn, 0 network error, 1 exchange failed, 2
        // success; any other code is ignored.
        switch (msg.what) {
            case -5:
                // 财富余额不足
                if (act.progressDialog != null) {
                    CommonHelper.showDialogCentered("财富余额不足", act.progressDialog);
                }
                break;
            case -3:
                // 商品已下架
                if (act.progressDialog != null) {
                    CommonHelper.showDialogCentered("商品已下架", act.progressDialog);
                }
                break;
            case 0:
                // 网络异常
                if (act.progressDialog != null) {
                    CommonHelper.showDialogCentered("网络错误", act.progressDialog);
                }
                break;
            case 1:
                // 兑换失败
                if (act.progressDialog != null) {
                    CommonHelper.showDialogCentered("兑换失败", act.progressDialog);
                }
                break;
            case 2:
                // 兑换成功
                if (act.progressDialog != null) {
                    act.progressDialog.dismiss();
                }
                LXDialog dialog = new LXDialog(act.context, "提示", "兑换成功，我们将尽快为您充值！", LXDialog.MODE.SINGLE_OK);
                dialog.setButtonListener(new ExchangeSuccessDialogListener(this, dialog));
                // This listener runs however the dialog is closed, including through its OK
                // button, so saving the number and finishing happen on every close.
                dialog.setOnDismissListener(new ExchangeSuccessDismissListener(this));
                dialog.show();
                break;
            default:
                break;
        }
    }
}
