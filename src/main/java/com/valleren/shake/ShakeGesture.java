/*
 * Holds one shake's first and latest sensor timestamps, in nanoseconds.
 */
package com.valleren.shake;

class ShakeGesture {
	long startTime;
	long endTime;
	final ShakeManager owner;
	
	ShakeGesture(ShakeManager owner) {
		this.owner = owner;
	}
}
