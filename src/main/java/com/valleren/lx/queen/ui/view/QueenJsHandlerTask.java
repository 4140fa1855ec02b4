/*
 * Runnable that, when run, calls finish on the handler.
 */
package com.valleren.lx.queen.ui.view;

class QueenJsHandlerTask implements Runnable {

	final QueenLXJSHandler handler;

	QueenJsHandlerTask(QueenLXJSHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.finish();
	}
}
