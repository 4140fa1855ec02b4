/*
 * On a list tap, finds the FunItem behind the row and runs its ConfirmCallback, so each menu entry
 * carries its own action.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.model.ConfirmCallback;
import com.valleren.model.FunItem;

class GiftHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final GiftHistoryAct activity;

	GiftHistoryItemClickListener(GiftHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows shift adapter positions: with one header, a tap at position 1 maps to
		// funItems index 0.
		int newPostion = position - activity.listView.getHeaderViewsCount();
		FunItem funitem = activity.funItems.get(newPostion);
		ConfirmCallback listener = funitem.getListener();
		listener.onConfirm();
	}

}
