/*
 * Wraps the single reason handed to JSONObjectCallbackPost.onFail, whatever kind of object that
 * reason is.
 */
package com.valleren.lx.happyplot;

/**
 * What a failed post left: the server's refusal (PlotErrorCode) or the request's error.
 */
class HttpInfo {
	private final Object failReason;

	HttpInfo(Object failReason) {
		this.failReason = failReason;
	}

	Object getFailReason() {
		return failReason;
	}
}
