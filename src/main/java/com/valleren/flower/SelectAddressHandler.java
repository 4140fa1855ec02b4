/*
 * Applies address-load and exchange results on the address selection screen. Code 0 is a network
 * error, 1 a load failure and 2 the loaded list. Code 3 is an exchange failure, 4 success, -3 an
 * item taken off sale and -5 a low balance. Codes 1 and 2 come from the list loader, codes 3, 4,
 * -3 and -5 from the exchange reply, and code 0 from either one.
 */
package com.valleren.flower;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

class SelectAddressHandler extends Handler {
	final SelectAddressAct act;

	SelectAddressHandler(SelectAddressAct act) {
		this.act = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误", act.loadingDialog);
			}
			break;
		case 1:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("加载失败", act.loadingDialog);
			}
			break;
		case 2:
			// 加载地址列表成功
			if (act.loadingDialog != null) {
				act.loadingDialog.dismiss();
			}
			act.exchangePersons = (ArrayList<ExchangePerson>) msg.obj;

			// The adapter is created once and later only notified, because it reads
			// act.exchangePersons on every call.
			if (act.addressAdapter == null) {
				act.addressAdapter = new ExchangePersonAdapter(act);
				act.addressList.setAdapter(act.addressAdapter);
			} else {
				act.addressAdapter.notifyDataSetChanged();
			}

			break;
		case 3:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("兑换失败", act.loadingDialog);
			}
			break;
		case 4:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogNoCancel("兑换成功", act.loadingDialog);
			}
			// On success the screen broadcasts the exchange, sets RESULT_OK for its caller, and
			// closes after 800 ms so the success text can be seen.
			act.sendBroadcast(new Intent("com.valleren.flower_exchange_success"));
			act.setResult(Activity.RESULT_OK);
			act.handler.postDelayed(new ExchangeFinishTask(SelectAddressHandler.this), 800);
			break;
		case -3:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("商品已下架", act.loadingDialog);
			}
			break;
		case -5:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("财富余额不足", act.loadingDialog);
			}
			break;
		}
	}
}
