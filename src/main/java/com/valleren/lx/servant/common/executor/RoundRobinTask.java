/*
 * Runs one app's job as a series of rounds on the calling thread, so the whole job finishes within
 * a single run call.
 */
package com.valleren.lx.servant.common.executor;

import com.valleren.lianxi.HasAppId;

/**
 * A background job of one app done in rounds (a page of a sync, one request): run does rounds
 * until hasMoreRounds, which does one, answers false.
 */
public abstract class RoundRobinTask implements Runnable, HasAppId {

	private final int appId;

	public RoundRobinTask(int appId) {
		this.appId = appId;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	/**
	 * Does one round; true when another is to follow.
	 */
	protected abstract boolean hasMoreRounds();

	@Override
	public void run() {
		// The loop body is empty because hasMoreRounds does the round itself. A subclass that
		// never returns false keeps this thread busy for good.
		while (hasMoreRounds()) {
			// the next round
		}
	}
}
