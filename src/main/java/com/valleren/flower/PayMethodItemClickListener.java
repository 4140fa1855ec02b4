/*
 * Gives a tap on a whole payment row the same toggle as a checkbox tap, with two differences. It
 * treats a flag of 0 as unselected, where the checkbox tests for not 1. A refused method returns
 * after the toast without a redraw.
 */
package com.valleren.flower;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

class PayMethodItemClickListener implements AdapterView.OnItemClickListener {

	PayMethodItemClickListener(PayPageAct activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.v("TAG", (new StringBuilder()).append("position === ")
				.append(position).toString());
		if (Integer.valueOf(
				((HashMap) activity.payMethods.get(position)).get(
						"key_pay_selected").toString()).intValue() == 0) {
			// Only positions 0 and 1 can be picked.
			if (position > 1) {
				Toast.makeText(activity.context, "暂未开通此支付渠道", 0).show();
				return;
			}
			activity.selectPayMethod(position);
		} else {
			((HashMap) activity.payMethods.get(position)).put(
					"key_pay_selected", Integer.valueOf(0));
			activity.selectedIndex = -1;
		}
		activity.payAdapter.notifyDataSetChanged();
	}

	final PayPageAct activity;
}
