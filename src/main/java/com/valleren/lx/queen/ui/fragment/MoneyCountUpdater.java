/*
 * Runnable posted by MoneyAccountListener that sets the already scaled money count on the male
 * profile header.
 */
package com.valleren.lx.queen.ui.fragment;

class MoneyCountUpdater implements Runnable {

	final MoneyAccountListener callback;
	final int money;

	MoneyCountUpdater(MoneyAccountListener callback, int money) {
		this.callback = callback;
		this.money = money;
	}

	@Override
	public void run() {
		callback.fragment.profileHeader.setMoneyCount(money);
	}
}
