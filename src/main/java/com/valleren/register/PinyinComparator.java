package com.valleren.register;

import java.util.Comparator;

/**
 * Orders entries by the pinyin initial so that A–Z initials come before any other character;
 * within the same group it orders by character value.
 */
class PinyinComparator implements Comparator {

	final Reg_CountryCode activity;

	PinyinComparator(Reg_CountryCode activity){
		this.activity = activity;
	}

	public int compareByPinyin(RegCountryCode user, RegCountryCode user1) {
		// Only the left entry is A–Z, so it sorts first.
		if (user.getCountryName_pinyin() >= 'A' && user.getCountryName_pinyin() <= 'Z'
				&& (user1.getCountryName_pinyin() < 'A' || user1.getCountryName_pinyin() > 'Z')) {
			return -1;
		} else if ((user1.getCountryName_pinyin() >= 'A' && user1.getCountryName_pinyin() <= 'Z')
				&& (user.getCountryName_pinyin() < 'A' || user.getCountryName_pinyin() > 'Z')) {
			return 1;
		} else {
			// Both entries are in the same group, so plain char comparison decides.
			if (user.getCountryName_pinyin() > user1.getCountryName_pinyin()) {
				return 1;
			} else if (user.getCountryName_pinyin() < user1.getCountryName_pinyin()) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	@Override
	public int compare(Object obj0, Object obj1) {
		RegCountryCode user = (RegCountryCode) obj0;
		RegCountryCode user1 = (RegCountryCode) obj1;
		return compareByPinyin(user, user1);
	}

}
