/*
 * Reuses LoadShoutsCallback's parsing, reporting 1003 on success and 1008 for both a bad answer
 * and a failed request.
 */
package com.valleren.lx.happyplot;

/**
 * Parses a further page of the collect list: 1003 with the shouts, 1008 when it fails.
 */
class LoadMoreCallback extends LoadShoutsCallback {
	LoadMoreCallback(PlotMyCollectFrag fragment) {
		super(fragment, 1003, 1008, 1008);
	}
}
