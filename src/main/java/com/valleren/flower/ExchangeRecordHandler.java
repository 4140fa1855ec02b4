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

    /**
     * The activity whose progress dialog and exchange model this handler updates; messages are
     * expected from ExchangeRecordCallback.
     */
    ExchangeRecordHandler(ExchangeRecordAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what 0 is a network failure, 1 a server error code in arg1 (0 when parsing failed), 2 a
        // parsed ExchangeModel in obj.
        switch (msg.what) {
            case 0: {
                if (activity.progressDialog != null) {
                    CommonHelper.showDialogCentered(
                            "网络错误", activity.progressDialog);
                }
                break;
            }
            case 1: {
                if (activity.progressDialog != null) {
                    // Codes -1, -2 and -3 get their own text; any other code, including 0 from a
                    // parse failure, shows the generic load-failed text.
                    if (msg.arg1 == -1) {
                        CommonHelper.showDialogCentered(
                                "数据错误", activity.progressDialog);
                    } else if (msg.arg1 == -2) {
                        CommonHelper.showDialogCentered(
                                "数据不存在", activity.progressDialog);
                    } else if (msg.arg1 == -3) {
                        CommonHelper.showDialogCentered(
                                "你无权查看别人的数据", activity.progressDialog);
                    } else {
                        CommonHelper.showDialogCentered(
                                "加载失败", activity.progressDialog);
                    }
                }
                break;
            }
            case 2: {
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                // obj must be an ExchangeModel; the model is stored before bindData so the bound
                // views read the new value.
                ExchangeModel tmp = (ExchangeModel) msg.obj;
                activity.exchangeModel = tmp;
                activity.bindData();
                break;
            }
            default: {
                break;
            }
        }
    }
}
