/*
 * Callback with whether the received-gifts view is now expanded.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Told when the received-gifts view opens or closes.
 */
public interface PullChangeListener {
	void onPullChanged(boolean expanded);
}
