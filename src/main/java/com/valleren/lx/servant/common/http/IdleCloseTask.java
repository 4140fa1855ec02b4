/*
 * Clears the reaper's pending handle under the pool lock, so the next send can reschedule. Then it
 * closes connections idle over 30 seconds.
 */
package com.valleren.lx.servant.common.http;

import java.util.concurrent.TimeUnit;

class IdleCloseTask implements Runnable {
	final IdleConnectionReaper reaper;

	IdleCloseTask(IdleConnectionReaper reaper) {
		this.reaper = reaper;
	}

	@Override
	public void run() {
		synchronized (reaper.connManager) {
			reaper.pendingClose = null;
		}
		reaper.connManager.closeIdleConnections(30, TimeUnit.SECONDS);
	}
}
