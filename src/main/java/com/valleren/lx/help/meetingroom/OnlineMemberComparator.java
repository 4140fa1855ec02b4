/*
 * Sorts members by create flag, larger first, so the owner with flag 1 leads; ties are broken by
 * join time, earliest first.
 */
package com.valleren.lx.help.meetingroom;

import java.util.Comparator;

/**
 * The owner first, then the people in the order they came in.
 */
final class OnlineMemberComparator implements Comparator<CustomImMember> {
	@Override
	public int compare(CustomImMember a, CustomImMember b) {
		if (a.getCreateFlag() != b.getCreateFlag()) {
			return b.getCreateFlag() - a.getCreateFlag();
		}
		return a.getJoinTime() < b.getJoinTime() ? -1 : (a.getJoinTime() == b.getJoinTime() ? 0 : 1);
	}
}
