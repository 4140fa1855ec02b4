/*
 * Fluent builder for ShakeConfig; any setter left uncalled leaves its field at zero, and build()
 * passes threshold, interval and minimum duration in that order.
 */
package com.valleren.shake;

public class ShakeConfigBuilder {
	private int threshold;
	private long interval;
	private long minDuration;
	
	public ShakeConfig build() {
		return new ShakeConfig(threshold, interval, minDuration);
	}

	public ShakeConfigBuilder setThreshold(int threshold) {
		this.threshold = threshold;
		return this;
	}

	public ShakeConfigBuilder setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public ShakeConfigBuilder setMinDuration(long minDuration) {
		this.minDuration = minDuration;
		return this;
	}
}
