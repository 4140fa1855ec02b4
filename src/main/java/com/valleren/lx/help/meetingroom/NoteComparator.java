/*
 * Orders people by join time from the latest to the earliest.
 */
package com.valleren.lx.help.meetingroom;

import java.util.Comparator;

/**
 * Orders a room's fans, the latest to follow first.
 */
final class NoteComparator implements Comparator<CustomImMember> {
	@Override
	public int compare(CustomImMember a, CustomImMember b) {
		// Compares instead of subtracting, so large long values cannot overflow; with join times
		// 200 and 100 the result is -1, so the later one comes first.
		return a.getJoinTime() > b.getJoinTime() ? -1 : (a.getJoinTime() == b.getJoinTime() ? 0 : 1);
	}
}
