/*
 * Singleton that ties together ThirdPartyConfig, ChatRoomSession and ThirdPartyHelper. init
 * derives the enabled flag from whether the current account id is positive. register keeps only
 * the application context. clear resets the session and lifts the helper's pause.
 */
package com.valleren.thirdpartylibs.common;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.thirdpartylibs.config.ThirdPartyConfig;
import com.valleren.thirdpartylibs.download.ChatRoomSession;

/**
 * Starts and ends the chat-room services with the account: enabled when the main screen starts
 * for a logged-in account, bound to the core service's context while it runs, and cleared on
 * logout.
 */
public class ThirdPartyManager {
	private static final ThirdPartyManager instance = new ThirdPartyManager();
	private Context context;

	public static ThirdPartyManager getInstance() {
		return instance;
	}

	public void init() {
		// Only a positive id enables the services; an id of 0 turns them off.
		setEnabled(LXApplication.getInstance().getAccountId() > 0);
	}

	public void register(Context context) {
		// The application context is kept instead of the given one, so the activity or service
		// passed in is not held after it ends.
		this.context = context.getApplicationContext();
	}

	public void unregister() {
		context = null;
	}

	/** Back in the app: the services run again if the account is still logged in. */
	public void onResume() {
		// init runs only when the services are already enabled, so a disabled state stays
		// disabled; if the account id has since become 0, init turns the services off.
		if (ThirdPartyConfig.getInstance().isEnabled())
			init();
	}

	public void setEnabled(boolean enabled) {
		ThirdPartyConfig.getInstance().setEnabled(enabled);
	}

	public void clear() {
		// The session is reset and then the helper resumed, so after clear nothing is left running
		// or paused.
		ChatRoomSession.getInstance().reset();
		ThirdPartyHelper.getInstance().resumeAll();
	}
}
