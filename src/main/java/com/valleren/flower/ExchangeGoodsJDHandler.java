/*
 * Receives the results that the JD screen's request callbacks post and applies them on the
 * handler's thread. It updates the goodsList, usablePool, selection and loading dialog that it
 * shares with ExchangeGoodsJDAct.
 */
package com.valleren.flower;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * Codes: 10 network error, 11 load failed, 12 the cards in obj, 13 the usable pool (Long) in obj,
 * 14 the user's addresses in obj: with none the address form opens first (request 110), else the
 * address choice (request 111).
 */
class ExchangeGoodsJDHandler extends Handler {
	final ExchangeGoodsJDAct activity;

	ExchangeGoodsJDHandler(ExchangeGoodsJDAct activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			if (activity.loadingDialog != null) {
				// The loading dialog is reused to show the error text rather than closed; with no
				// dialog, nothing is shown.
				CommonHelper.showDialogCentered("网络错误", activity.loadingDialog);
			}
			break;
		case 11:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("加载失败", activity.loadingDialog);
			}
			break;
		case 12:
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			// The list object is kept and refilled, because the adapter reads activity.goodsList
			// directly. The first card is selected so that a price can be shown at once.
			activity.goodsList.clear();
			activity.goodsList.addAll((ArrayList<Goods>) msg.obj);
			if (!activity.goodsList.isEmpty()) {
				activity.selectGoods(0);
			}
			activity.cardAdapter.notifyDataSetChanged();
			break;
		case 13:
			// msg.obj must be a Long, since the cast fails on anything else; the pool and the
			// price are then redrawn.
			activity.usablePool = (Long) msg.obj;
			activity.showPool();
			activity.refreshPrice();
			break;
		case 14: {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			ArrayList<ExchangePerson> persons = (ArrayList<ExchangePerson>) msg.obj;
			// The selected goods and count are put in the extras only for the address choice; the
			// form opened for an empty list gets none.
			if (persons.isEmpty()) {
				activity.startActivityForResult(new Intent(activity.context, ReceiveGiftAddressInfoAct.class), 110);
			} else {
				Intent i = new Intent(activity.context, SelectAddressAct.class);
				i.putExtra("select_goods", activity.selectedGoods);
				i.putExtra("select_count", activity.count);
				activity.startActivityForResult(i, 111);
			}
			break;
		}
		default:
			break;
		}
	}
}
