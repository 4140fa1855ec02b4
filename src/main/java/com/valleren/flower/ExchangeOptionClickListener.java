/*
 * Routes taps on the exchange menu of ExchangeGoodsAct. Each item is a HashMap in activity.options
 * whose "key_selected_name" text picks the screen to open, and the two exchange screens get the
 * spendable roses as an extra.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.view.LXDialog;

import java.util.HashMap;

/**
 * Dispatches on the item's "key_selected_name" text. It must match exactly; unmatched items do
 * nothing.
 */
class ExchangeOptionClickListener implements AdapterView.OnItemClickListener {
	final ExchangeGoodsAct activity;

	ExchangeOptionClickListener(ExchangeGoodsAct act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// While loading is true every tap only shows the not-yet-available dialog.
		if (activity.loading) {
			LXDialog dialog = new LXDialog(activity, "提示", "功能尚未开通，敬请期待。", LXDialog.MODE.SINGLE_OK);
			// The dialog's button listener is given this listener, not the activity.
			dialog.setButtonListener(new ExchangeDialogButtonListener(this));
			dialog.show();
			return;

		} else if ("话费充值".equals(((HashMap) activity.options.get(position)).get("key_selected_name").toString())) {

			Intent intent = new Intent(activity.context, ExchangeGoodsPhoneExtraAct.class);
			// Passes the spendable amount, pool minus withdrawn. With pool 500 and tixian 120 that
			// is 380.
			intent.putExtra("useful_pool", activity.totalRose - activity.usedRose);
			// startActivity is used, not startActivityForResult, so this screen gets no result
			// back from the next one.
			activity.startActivity(intent);

		} else if ("兑换购物卡".equals(((HashMap) activity.options.get(position)).get("key_selected_name").toString())) {

			Intent intent = new Intent(activity.context, ExchangeGoodsJDAct.class);
			// The same spendable amount as for phone credit, but under a different extra key.
			intent.putExtra("jd_could_use_pool", activity.totalRose - activity.usedRose);
			activity.startActivity(intent);

		} else if ("兑换记录".equals(((HashMap) activity.options.get(position)).get("key_selected_name").toString())) {

			// The record list gets no amount.
			Intent intent = new Intent(activity.context, ExchangeRecordListAct.class);
			activity.startActivity(intent);
		}
	}
}
