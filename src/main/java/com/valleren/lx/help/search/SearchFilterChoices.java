/*
 * Name tables filled once, when the class loads, from the enum values in declaration order.
 * Lookups by name return the index that the search uses as the code.
 */
package com.valleren.lx.help.search;

import com.valleren.lx.config.EnumConstants;

/**
 * The constellation and industry choices of the contact search, in code order: index 0 is "不限"
 * (no filter) and the index of a constellation is its code.
 */
class SearchFilterChoices {

	static final String[] constellations;
	static final String[] industries;

	static {
		// Index i of each table is values()[i], so the lookups depend on the enum declaration
		// order.
		EnumConstants.CONSTELLATION[] signs = EnumConstants.CONSTELLATION.values();
		constellations = new String[signs.length];
		for (int i = 0; i < signs.length; i++) {
			constellations[i] = signs[i].getName();
		}
		EnumConstants.OCCUPATION[] jobs = EnumConstants.OCCUPATION.values();
		industries = new String[jobs.length];
		for (int i = 0; i < jobs.length; i++) {
			industries[i] = jobs[i].getName();
		}
	}

	/** The index of the named constellation, 0 (no filter) when none has the name. */
	static int constellationIndex(String name) {
		return indexOf(constellations, name);
	}

	/** The index of the named industry, 0 (no filter) when none has the name. */
	static int industryIndex(String name) {
		return indexOf(industries, name);
	}

	private static int indexOf(String[] names, String name) {
		for (int i = 0; i < names.length; i++) {
			// The comparison is made from the table side, so a null name matches nothing and
			// yields 0 instead of throwing; a duplicate name yields its first index.
			if (names[i].equals(name)) {
				return i;
			}
		}
		return 0;
	}
}
