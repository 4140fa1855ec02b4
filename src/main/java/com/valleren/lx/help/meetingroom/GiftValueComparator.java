package com.valleren.lx.help.meetingroom;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the gift value labels by their value.
 */
final class GiftValueComparator implements Comparator<Map.Entry<String, Integer>> {
	@Override
	public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
		return a.getValue().compareTo(b.getValue());
	}
}
