/*
 * Orders room members so the creator comes first, then everyone else by the sort key of their
 * name.
 */
package com.valleren.lx.help.meetingroom;

import java.util.Comparator;

/**
 * The creator first, then the members by the sort key of their names.
 */
final class MemberSortComparator implements Comparator<CustomImMember> {
	final CustomImMemberListAct activity;

	MemberSortComparator(CustomImMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public int compare(CustomImMember a, CustomImMember b) {
		if (a.getCreateFlag() != b.getCreateFlag()) {
			// Sorts createFlag from high to low: with a at 1 and b at 0 the result is -1, so a
			// comes first.
			return b.getCreateFlag() - a.getCreateFlag();
		}
		// A null sort key counts as empty, so such members sort before all others.
		String ka = a.getcSortKey() == null ? "" : a.getcSortKey();
		String kb = b.getcSortKey() == null ? "" : b.getcSortKey();
		return ka.compareTo(kb);
	}
}
