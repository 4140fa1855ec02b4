/*
 * Delayed step after a people-bar animation ends: sets the bar idle, then advances it to the next
 * item.
 */
package com.valleren.lx.help.chatroom;

class PeopleBarShowRunnable implements Runnable {
	final PeopleBarAnimationListener parent;

	PeopleBarShowRunnable(PeopleBarAnimationListener parent) {
		this.parent = parent;
	}

	public void run() {
		parent.bar.idle = true;
		parent.bar.showNext();
	}
}
