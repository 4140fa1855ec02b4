/*
 * Timer task scheduled once a second that advances the shared idle timer.
 */
package com.valleren.lx.help.chatroom;

import java.util.TimerTask;

final class IdleTimerTask extends TimerTask {

	public void run() {
		ChatRoomIdleTimer.tick();
	}

}
