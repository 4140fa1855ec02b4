/*
 * Orders members by create flag, flag 1 first, then by sort key, with a null key read as empty so
 * keyless members lead their group; e.g. keys "li" and "wang" give a negative result.
 */
package com.valleren.lxanything.custom;

import java.util.Comparator;

/**
 * The creator first, then the members by the pinyin of their names.
 */
class MemberComparator implements Comparator<CustomMemberModel> {
	final ActCustomMemberList activity;

	MemberComparator(ActCustomMemberList activity) {
		this.activity = activity;
	}

	@Override
	public int compare(CustomMemberModel a, CustomMemberModel b) {
		if (a.getCreateFlag() != b.getCreateFlag()) {
			return a.getCreateFlag() == 1 ? -1 : 1;
		}
		String ka = a.getcSortKey() == null ? "" : a.getcSortKey();
		String kb = b.getcSortKey() == null ? "" : b.getcSortKey();
		return ka.compareTo(kb);
	}
}
