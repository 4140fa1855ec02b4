/*
 * Callbacks the idle timer uses to report a countdown and a timeout.
 */
package com.valleren.lx.help.chatroom;

interface IdleTimerListener {
	
	public void onTimeout();
	
	/**
	 * 即将断线提示，即将断线大约20秒，countdown为减少计数至0的秒数。
	 * countdown == -1 表示没有即将断线，重置状态
	 */
	public void onCountdown(int countdown);
	
}
