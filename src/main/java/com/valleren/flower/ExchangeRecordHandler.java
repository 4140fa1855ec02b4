/*
 * Turns the codes sent by ExchangeRecordCallback into screen changes. What 0 and what 1 replace
 * the loading dialog's text with an error message, but only when loadingDialog is non-null. What 2
 * dismisses the dialog, stores the received ExchangeModel on the activity and calls bindData.
 * Other codes are ignored.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

/**
 * 兑换记录详情页的Handler
 *
 */
class ExchangeRecordHandler extends Handler {

    final ExchangeRecordAct activity;

    ExchangeRecordHandler(ExchangeRecordAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                if (activity.loadingDialog != null) {
                    CommonHelper.showDialogCentered(
                            "网络错误", activity.loadingDialog);
                }
                break;
            }
            // arg1 carries the server code. For example, arg1 -2 shows "数据不存在", while 0 from a
            // parse failure falls through to the final else.
            case 1: {
                if (activity.loadingDialog != null) {
                    if (msg.arg1 == -1) {
                        CommonHelper.showDialogCentered(
                                "数据错误", activity.loadingDialog);
                    } else if (msg.arg1 == -2) {
                        CommonHelper.showDialogCentered(
                                "数据不存在", activity.loadingDialog);
                    } else if (msg.arg1 == -3) {
                        CommonHelper.showDialogCentered(
                                "你无权查看别人的数据", activity.loadingDialog);
                    } else {
                        CommonHelper.showDialogCentered(
                                "加载失败", activity.loadingDialog);
                    }
                }
                break;
            }
            case 2: {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // The model is assigned before bindData is called, so the activity field already
                // holds the new record when binding runs.
                activity.exchangeModel = (ExchangeModel) msg.obj;
                activity.bindData();
                break;
            }
            default: {
                break;
            }
        }
    }
}
