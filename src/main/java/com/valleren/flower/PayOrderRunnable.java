/*
 * Sends the order request for the selected method on the thread it runs on. Pay type 1 uses the
 * signing request with UnionPayOrderCallback, and pay type 2 uses the union-pay request with
 * PayOrderJsonCallback. Both send a count of 1, and other types send nothing.
 */
package com.valleren.flower;

class PayOrderRunnable implements Runnable {

	PayOrderRunnable(PayClickListener listener) {
		clickListener = listener;
	}

	public void run() {
		if (clickListener.activity.toPayType(clickListener.activity.selectedIndex) == 1)
			PayApi.placeOrder(clickListener.activity.context,
					clickListener.activity.goodsId, 1,
					clickListener.activity.toPayType(clickListener.activity.selectedIndex),
					new UnionPayOrderCallback(this));
		else if (clickListener.activity.toPayType(clickListener.activity.selectedIndex) == 2) {
			PayApi.placeUnionPayOrder(clickListener.activity.context,
					clickListener.activity.goodsId, 1, new PayOrderJsonCallback(this));
		}
	}

	final PayClickListener clickListener;
}
