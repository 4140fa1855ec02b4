/*
 * Static lookup built once at class load. valueMap holds the gift value labels, valueNames lists
 * them sorted by value for pickers, and getGiftText maps a value back to its label.
 */
package com.valleren.lx.help.meetingroom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The gift values a room can ask for (label to minimum unit price in gold, -1 for any), and their
 * labels in ascending order.
 */
public class GiftCache {
	public static final HashMap<String, Integer> valueMap = new GiftValueMap();
	/**
	 * This must be declared after valueMap, because static fields initialise in order and
	 * sortedNames reads valueMap.
	 */
	public static final String[] valueNames = sortedNames();

	/**
	 * Copies the entries into a list, sorts them by value and keeps only the keys, so the -1 label
	 * comes first and the 60000 label last.
	 */
	private static String[] sortedNames() {
		ArrayList<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(valueMap.entrySet());
		Collections.sort(entries, new GiftValueComparator());
		String[] names = new String[entries.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = entries.get(i).getKey();
		}
		return names;
	}

	/** The label of a minimum value; a value with none (0 or -1 included) is "不限". */
	public static String getGiftText(int value) {
		for (Map.Entry<String, Integer> entry : valueMap.entrySet()) {
			// Values of 0 or below never match, so -1 reaches the fallback below, which gives the
			// same label.
			if (entry.getValue() == value && value > 0) {
				return entry.getKey();
			}
		}
		return "不限";
	}
}
