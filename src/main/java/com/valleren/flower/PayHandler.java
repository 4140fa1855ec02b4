/*
 * Turns order results into UI on the handler's thread. Codes 10 and 11 show error text in the
 * loading dialog. Code 12 closes the dialog, records the recharge request and starts payment with
 * the order string carried in the message.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.util.CommonHelper;

class PayHandler extends Handler {

	PayHandler(PayPageAct activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;

		case 10:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("网路错误",
						activity.loadingDialog);
			}
			break;

		case 11:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("订单获取失败",
						activity.loadingDialog);
			}
			break;

		case 12:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			StatisticsUtils.baiduRechargeRequest(activity.getOrderId(false),
					(new StringBuilder()).append(activity.goodsId).toString(),
					activity.getFeeYuan(), 0, activity.toServerPayType(activity.toPayType(activity.selectedIndex)));
			String s = (String) message.obj;
			// Pay type 1 goes to the activity's own payment start and type 2 to UnionPayHelper;
			// any other type leaves the order string unused.
			switch (activity.toPayType(activity.selectedIndex)) {
			case 1:
				activity.startPay(s);
				break;

			case 2:
				UnionPayHelper.startPay(activity, s, "00");
				break;

			default:
				break;
			}
			break;
		}

	}

	final PayPageAct activity;
}
