/*
 * Binds the adapter to RichValueLogAct's own values list, which RichLogHandler also fills.
 */
package com.valleren.flower;

/**
 * The rows of the received gift log.
 */
class RichLogAdapter extends RichValueAdapter {

	RichLogAdapter(RichValueLogAct activity) {
		super(activity, activity.values);
	}
}
