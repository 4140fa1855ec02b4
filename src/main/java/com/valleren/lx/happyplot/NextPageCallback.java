/*
 * Reuses FirstPageCallback's parsing, appending to the same list but reporting 1003 on success and
 * 1008 on failure.
 */
package com.valleren.lx.happyplot;

import java.util.ArrayList;

/**
 * A further page of found communities: 1003 with the list, 1008 when it fails.
 */
class NextPageCallback extends FirstPageCallback {
	NextPageCallback(PlotSearchAct activity, ArrayList<PlotShout> found) {
		super(activity, found, 1003, 1008);
	}
}
