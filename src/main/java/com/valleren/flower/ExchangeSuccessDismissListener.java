/*
 * Runs after the exchange-success dialog closes: it keeps the entered phone number for next time,
 * broadcasts the exchange so other screens refresh, then closes the phone-number screen.
 */
package com.valleren.flower;

import android.content.DialogInterface;
import android.content.Intent;

class ExchangeSuccessDismissListener implements DialogInterface.OnDismissListener {
	final ExchangeResultHandler handler;

	ExchangeSuccessDismissListener(ExchangeResultHandler resultHandler) {
		this.handler = resultHandler;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// 保存手机号
		handler.act.prefs.edit()
				.putString("sp_history_phone", handler.act.phoneEdit.getText().toString()).commit();
		// 兑换成功后刷新状态
		handler.act.sendBroadcast(new Intent("com.valleren.flower_exchange_success"));
		handler.act.finish();
	}
}
