/*
 * Reuses RichRecordCallback unchanged and differs only in taking RichValueLogAct's handler as the
 * destination.
 */
package com.valleren.flower;

/**
 * Parses the "data" array of the gift log into RichValue records and posts them to
 * RichValueLogAct's handler as 1; a bad reply posts 2 and a network error 3 (read as in
 * RichRecordCallback).
 */
class RichLogRecordCallback extends RichRecordCallback {

	RichLogRecordCallback(RichValueLogAct activity) {
		super(activity.handler);
	}
}
