/*
 * Process-wide singleton holding one enabled flag, false until set; ThirdPartyManager writes it
 * through setEnabled and reads it in onResume.
 */
package com.valleren.thirdpartylibs.config;

/**
 * Whether the chat-room services run for the logged-in account; while they do, entering
 * another room than the last one leaves that room first.
 */
public class ThirdPartyConfig {
	private static final ThirdPartyConfig instance = new ThirdPartyConfig();
	private boolean enabled;

	public static ThirdPartyConfig getInstance() {
		return instance;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
