/*
 * Comparator on online count, ascending unless descending is set, which flips the sign.
 */
package com.valleren.lx.help.meetingroom;

import java.util.Comparator;

/**
 * Orders rooms by the number of people in them.
 */
final class RoomSortComparator implements Comparator<CustomImRoom> {
	final RoomListAct activity;
	final boolean descending;

	RoomSortComparator(RoomListAct activity, boolean descending) {
		this.activity = activity;
		this.descending = descending;
	}

	@Override
	public int compare(CustomImRoom a, CustomImRoom b) {
		// Compares explicitly rather than by subtraction; e.g. 3 against 7 gives -1, and 1 when
		// descending.
		int order = a.getOnLineNum() < b.getOnLineNum() ? -1 : (a.getOnLineNum() == b.getOnLineNum() ? 0 : 1);
		return descending ? -order : order;
	}
}
