/*
 * Shows the recharge polling outcome in the gold shop's loading dialog as a pending note, a
 * completion note or a network error. On success it also writes the new balance into the gold
 * count text, even when no dialog exists.
 */
package com.valleren.flower;

import com.valleren.util.CommonHelper;

class RechargeCallback implements PaymentPollListener {

	final PaySuccessReceiver receiver;

	RechargeCallback(PaySuccessReceiver paysuccessreceiver) {
		receiver = paysuccessreceiver;
	}

	@Override
	public void onPending() {
		if (receiver.activity.loadingDialog != null) {
			CommonHelper.showDialogNoCancel("请稍后，后台正在处理", receiver.activity.loadingDialog);
		}
	}

	@Override
	public void onSuccess(int i) {
		if (receiver.activity.loadingDialog != null) {
			CommonHelper.showDialogNoCancel("充值完成", receiver.activity.loadingDialog);
		}
		receiver.activity.goldText.setText((new StringBuilder()).append(i).append("").toString());
	}

	@Override
	public void onError() {
		if (receiver.activity.loadingDialog != null) {
			CommonHelper.showDialogCentered("网络错误", receiver.activity.loadingDialog);
		}
	}
}
