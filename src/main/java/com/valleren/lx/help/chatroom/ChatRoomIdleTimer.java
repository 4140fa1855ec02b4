/*
 * Tracks user idle time in one-second steps on a shared static timer and reports a countdown, then
 * a timeout, to a single listener. start() installs the listener and schedules tick() every second
 * on a java.util.Timer thread, so the listener is called from that thread. tick() adds 1000 ms,
 * calls onCountdown between 160 and 180 seconds, and calls onTimeout once at 180 seconds.
 * markActive() sets a busy flag that holds the countdown back and blocks the timeout in tick();
 * checkTimeout() and reset() clear that flag. All state is static, so only one timer and listener
 * exist at a time.
 */
package com.valleren.lx.help.chatroom;

import java.util.Timer;

/**
 * 统计用户闲置时间，每秒累加一次。
 *
 * 间隔的大致流程：
 * start() -> 闲置大于160秒却小于180秒时通过listener显示倒计时读秒信息
 * -> 闲置时间大于180秒时调用listener.onTimeout()通知超时
 */
public class ChatRoomIdleTimer {

	private static Timer timer;
	private static IdleTimerListener listener;

	private static long idleMillis = 0l;
	private static boolean expired = false;
	private static boolean suspended = false;
	private static boolean busy = false;

	public ChatRoomIdleTimer() {
	}

	/**
	 * 重置计时器, 闲置时间清零，且立即通过 listener.onCountdown(-1) 通知闲置倒计时被清零。
	 */
	public static void reset() {
		// Tells the listener to clear any countdown it shows. The expired flag is not cleared
		// here, so after a timeout no further timeout fires until start() runs again.
		if (listener != null) {
			listener.onCountdown(-1);
		}
		ChatRoomIdleTimer.idleMillis = 0;
		ChatRoomIdleTimer.suspended = false;
		ChatRoomIdleTimer.busy = false;
	}

	/**
	 * 启动计时器
	 */
	public static void start(IdleTimerListener listener) {
		// Cancels a previous timer so that a restart never leaves two tasks adding to the shared
		// counter.
		if (ChatRoomIdleTimer.timer != null) {
			ChatRoomIdleTimer.timer.cancel();
		}
		ChatRoomIdleTimer.busy = false;
		ChatRoomIdleTimer.suspended = false;
		ChatRoomIdleTimer.expired = false;
		ChatRoomIdleTimer.idleMillis = 0;
		ChatRoomIdleTimer.listener = listener;
		ChatRoomIdleTimer.timer = new Timer();
		
		IdleTimerTask task = new IdleTimerTask();
		// The first tick runs at once, so idle time is already 1000 ms right after start.
		ChatRoomIdleTimer.timer.schedule(task, 0L, 1000L);
	}

	/**
	 * 置位忙碌标志，由 checkTimeout() 或 reset() 清除。
	 */
	public static void markActive() {
		ChatRoomIdleTimer.busy = true;
	}

	public static void checkTimeout() {
		// tick() skips the timeout while busy is set. This path fires that pending timeout once
		// idle time has reached 180 s and expired is still false; otherwise it only clears busy.
		if (ChatRoomIdleTimer.idleMillis >= 180000l && !ChatRoomIdleTimer.expired) {
			ChatRoomIdleTimer.expired = true;
			ChatRoomIdleTimer.busy = false;
			if (ChatRoomIdleTimer.listener != null) {
				ChatRoomIdleTimer.listener.onTimeout();
			}
		} else {
			ChatRoomIdleTimer.busy = false;
		}
	}

	public static void suspend() {
		ChatRoomIdleTimer.suspended = true;
	}

	public static void stop() {
		if (ChatRoomIdleTimer.timer != null) {
			ChatRoomIdleTimer.timer.cancel();
			ChatRoomIdleTimer.timer = null;
		}
		// Clearing the listener stops further callbacks; the idle counters keep their values until
		// the next start().
		ChatRoomIdleTimer.listener = null;
	}

	static void tick() {
		try {
			idleMillis += 1000;
			// The suspended flag only skips this countdown window. Idle time still grows, and the
			// timeout branch below does not check suspended.
			if (idleMillis >= 160000l && idleMillis < 180000l && !ChatRoomIdleTimer.expired && !ChatRoomIdleTimer.suspended) {
				if (ChatRoomIdleTimer.busy) {
					// While busy, idle time is pulled back to 160 s on each tick, so the countdown
					// neither advances nor is reported until busy is cleared.
					idleMillis = 160000l;
				} else if (ChatRoomIdleTimer.listener != null) {
					// Seconds left until 180 s. At 160000 ms this gives 20, at 165000 ms it gives
					// 20 - 5 = 15, and at 179000 ms it gives 1.
					int countdown = (int) (20l - (idleMillis - 160000l) / 1000l);
					ChatRoomIdleTimer.listener.onCountdown((countdown < 0) ? 0 : countdown);
				}
			} else if (idleMillis >= 180000l && !ChatRoomIdleTimer.expired && !ChatRoomIdleTimer.busy) {
				ChatRoomIdleTimer.expired = true;
				if (ChatRoomIdleTimer.listener != null) {
					ChatRoomIdleTimer.listener.onTimeout();
				}
			}
		} catch (Exception e) {
		}
	}

}
