/*
 * Reacts to the outcome of a payment. Success records it by order id, broadcasts the success
 * action and closes the page. Pending broadcasts the same action but keeps the page open, and
 * failure only logs the status.
 */
package com.valleren.flower;

import android.content.Intent;
import android.util.Log;

import com.valleren.analysis.StatisticsUtils;

class PayResultCallback implements PayResultListener {

	PayResultCallback(PayPageAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPaySuccess(String s) {
		Log.v("TAG", (new StringBuilder()).append("resultStatus === ")
				.append(s).toString());
		StatisticsUtils.baiduRechargeSuccess(activity.getOrderId(true));
		activity.context.sendBroadcast(new Intent(
				"com.valleren.flower.pay_money_success"));
		activity.finish();
	}

	@Override
	public void onPayPending(String s) {
		Log.v("TAG", (new StringBuilder()).append("resultStatus === ")
				.append(s).toString());
		// Pending uses the success action too, so receivers cannot tell the two outcomes apart.
		activity.context.sendBroadcast(new Intent(
				"com.valleren.flower.pay_money_success"));
	}

	@Override
	public void onPayFailed(String s) {
		Log.v("TAG", (new StringBuilder()).append("resultStatus === ")
				.append(s).toString());
	}

	final PayPageAct activity;
}
