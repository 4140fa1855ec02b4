/*
 * Copies the shared MeetingRoomManager's topic and its talker, waiter and listener counts into the
 * room screen's header, reading whatever the manager holds when it runs.
 */
package com.valleren.lx.help.meetingroom;

/**
 * The header shows the room's current logo, topic and counts.
 */
final class HeaderUpdateTask implements Runnable {
	final CustomImConverDetailsAct activity;

	HeaderUpdateTask(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MeetingRoomManager m = MeetingRoomManager.getInstance();
		activity.header.setTopic(m.getTopic());
		activity.header.setPeopleCount(m.getCurrentCount(), m.getWaitCount(), m.getMaxCount());
	}
}
