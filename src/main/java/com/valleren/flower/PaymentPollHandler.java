/*
 * Drives balance polling after a recharge: code 3 carries a fresh balance that decides whether to
 * poll again, while codes 2 and 1 go straight to the listener as pending and error.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

class PaymentPollHandler extends Handler {
	final PaymentPoller poller;

	PaymentPollHandler(PaymentPoller paypoller) {
		super();
		poller = paypoller;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;

		case 2:
			if (poller.listener != null) {
				poller.listener.onPending();
			}
			return;
		case 1:
			if (poller.listener != null) {
				poller.listener.onError();
			}
			return;
		case 3:
			break;
		}

		try {
			poller.polledMoney = message.arg1;

			// 余额未超过原值并且次数少于10，就继续轮询
			if (poller.targetMoney >= poller.polledMoney && poller.attempt < 10) {

				// Counting the first request as attempt 1, at most 10 requests go out: the 2nd and
				// 3rd follow at once, the 4th after 200 ms, the 5th after 400 ms and the 6th to
				// 10th after 800 ms each.
				poller.attempt++;

				// 第4次等200毫秒，第5次等400毫秒，之后等800毫秒
				if (poller.attempt == 4) {
					poller.postPoll(200);
				} else if (poller.attempt == 5) {
					poller.postPoll(400);
				} else if (poller.attempt > 5) {
					poller.postPoll(800);
				} else {
					poller.postPoll(0);
				}
				return;
			}

			// A balance still at or below the target after the tenth response is reported as
			// pending.
			if (poller.listener != null) {
				if (poller.targetMoney < poller.polledMoney) {
					poller.listener.onSuccess(poller.polledMoney);
					return;
				} else {
					poller.listener.onPending();
					return;
				}
			}
		} catch (Exception exception) {
			poller.listener.onPending();
		}
	}
}
