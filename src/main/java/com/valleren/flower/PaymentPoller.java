/*
 * Holds the state of one balance poll: the balance to beat, the latest polled balance, the attempt
 * count and the listener. start schedules the first request; PaymentPollHandler reads and updates
 * these fields and schedules each later request through postPoll.
 */
package com.valleren.flower;

import android.content.Context;
import android.os.Handler;

/**
 * 用户充值金币后，轮询账户余额
 */
public class PaymentPoller {

	public PaymentPoller(Context context, int targetMoney, PaymentPollListener listener) {
		this.context = context;
		this.targetMoney = targetMoney;
		this.listener = listener;
	}

	public void start() {
		postPoll(0);
	}

	int targetMoney;
	int polledMoney;
	Context context;
	int attempt = 1;
	PaymentPollListener listener;
	Handler pollHandler = new PaymentPollHandler(this);

	final void postPoll(long delay) {
		pollHandler.postDelayed(new PaymentPollRunnable(this), delay);
	}
}
