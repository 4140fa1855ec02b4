/*
 * Value holder whose three settings are fixed at construction and only read afterwards, so a
 * change needs a new instance. Nothing checks the ranges, so zero or negative values pass through.
 */
package com.valleren.shake;

/**
 * The shake settings that ShakeConfigBuilder builds: the acceleration threshold, the interval
 * between sensor readings and the shortest shake, in ms.
 */
public class ShakeConfig {
	private final int threshold;
	private final long interval;
	private final long minDuration;

	public ShakeConfig(int threshold, long interval, long minDuration) {
		this.threshold = threshold;
		this.interval = interval;
		this.minDuration = minDuration;
	}

	public int getThreshold() {
		return threshold;
	}

	public long getInterval() {
		return interval;
	}

	public long getMinDuration() {
		return minDuration;
	}
}
