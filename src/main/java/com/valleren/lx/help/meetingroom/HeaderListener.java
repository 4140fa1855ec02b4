/*
 * Relays each header event code unchanged to the room screen's onMenuAction, so the screen decides
 * what every code does.
 */
package com.valleren.lx.help.meetingroom;

/**
 * The header's events are the room screen's menu actions.
 */
final class HeaderListener implements HeaderEventListener {
	final CustomImConverDetailsAct activity;

	HeaderListener(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int eventCode) {
		activity.onMenuAction(eventCode);
	}
}
