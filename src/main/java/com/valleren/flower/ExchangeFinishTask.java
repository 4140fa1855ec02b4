/*
 * Posted with a delay after a successful exchange, and running it closes the address selection
 * screen.
 */
package com.valleren.flower;

class ExchangeFinishTask implements Runnable {
	final SelectAddressHandler handler;

	ExchangeFinishTask(SelectAddressHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.act.finish();
	}
}
