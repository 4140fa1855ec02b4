package com.valleren.shake;

/**
 * Times reach the listener in sensor nanoseconds and durations in milliseconds.
 */
public interface ShakeListener {
	/**
	 * 開始搖動
	 * @param startTime
	 */
	void onShakeStart(long startTime);
	/**
	 * 搖一搖從開始到結束的時間(ms)
	 * @param duration
	 */
	void onShakeEnd(long duration, long endTime);
	/**
	 * 搖動延時(ms)
	 * @param duration
	 */
	void onShaking(long duration);
}
