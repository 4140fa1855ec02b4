/*
 * Orders RegCountryCode entries by their first pinyin character for the country list. An uppercase
 * A–Z letter sorts before any other character. Within each group, characters compare by char
 * value, so 'B' comes before 'C' and 'C' comes before '#'.
 */
package com.valleren.register;

import java.util.Comparator;

class PinyinComparator implements Comparator {

	final Reg_CountryCode activity;

	PinyinComparator(Reg_CountryCode activity){
		this.activity = activity;
	}

	public int compareByPinyin(RegCountryCode left, RegCountryCode right) {
		if (left.getCountryName_pinyin() >= 'A' && left.getCountryName_pinyin() <= 'Z'
				&& (right.getCountryName_pinyin() < 'A' || right.getCountryName_pinyin() > 'Z')) {
			return -1;
		} else if ((right.getCountryName_pinyin() >= 'A' && right.getCountryName_pinyin() <= 'Z')
				&& (left.getCountryName_pinyin() < 'A' || left.getCountryName_pinyin() > 'Z')) {
			return 1;
		} else {
			if (left.getCountryName_pinyin() > right.getCountryName_pinyin()) {
				return 1;
			} else if (left.getCountryName_pinyin() < right.getCountryName_pinyin()) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByPinyin((RegCountryCode) o1, (RegCountryCode) o2);
	}

}
