/*
 * Toggles a payment method when its checkbox is tapped. An unselected method at position 0 or 1
 * becomes the selection, while one past position 1 is refused with a toast and kept unchecked.
 * Tapping a selected method clears it and sets the index to -1. In every case the list is redrawn.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class PayMethodCheckListener implements View.OnClickListener {

	PayMethodCheckListener(PayMethodAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (Integer.valueOf(
				((HashMap) adapter.activity.payMethods.get(position)).get(
						"key_pay_selected").toString()).intValue() != 1) {
			if (position > 1) {
				Toast.makeText(adapter.activity.context, "暂未开通此支付渠道", 0).show();
				((HashMap) adapter.activity.payMethods.get(position)).put(
						"key_pay_selected", Integer.valueOf(0));
				adapter.activity.payAdapter.notifyDataSetChanged();
				return;
			}
			adapter.activity.selectPayMethod(position);
		} else {
			((HashMap) adapter.activity.payMethods.get(position)).put(
					"key_pay_selected", Integer.valueOf(0));
			adapter.activity.selectedIndex = -1;
		}
		adapter.activity.payAdapter.notifyDataSetChanged();
	}

	final PayMethodAdapter adapter;
	final int position;
}
