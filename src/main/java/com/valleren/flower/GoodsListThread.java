/*
 * Background thread that requests the gold package list; GoodsListCallback delivers the result to
 * the shop's handler.
 */
package com.valleren.flower;

class GoodsListThread extends Thread {
	final BuyGoldAct activity;

	GoodsListThread(BuyGoldAct buygoldact) {
		super();
		activity = buygoldact;
	}

	@Override
	public void run() {
		super.run();
		PayApi.getGoldList(activity.context, new GoodsListCallback(this));
	}
}
