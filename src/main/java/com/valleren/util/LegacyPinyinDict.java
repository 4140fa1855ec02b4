/*
 * Adapter for SDKs below 14 that wraps PinyinDict's tokens as LegacyPinyinToken objects. Each call
 * builds a new list, so callers may change it freely.
 */
package com.valleren.util;

import java.util.ArrayList;

/**
 * The dictionary for SDKs below 14; it gives PinyinDict's tokens.
 */
public class LegacyPinyinDict {
	private static final LegacyPinyinDict instance = new LegacyPinyinDict();

	public static LegacyPinyinDict getInstance() {
		return instance;
	}

	public ArrayList<LegacyPinyinToken> getTokens(String input) {
		ArrayList<LegacyPinyinToken> tokens = new ArrayList<LegacyPinyinToken>();
		for (PinyinToken t : PinyinDict.getInstance().getTokens(input)) {
			// Copies type, source and target one to one, so order and content match PinyinDict's
			// list; blank input gives an empty list.
			tokens.add(new LegacyPinyinToken(t.type, t.source, t.target));
		}
		return tokens;
	}
}
