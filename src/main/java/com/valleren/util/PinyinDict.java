/*
 * Turns a name into a sequence of PinyinToken objects by scanning it one char at a time. ASCII
 * letters and digits are collected into a buffer. Any other char first flushes that buffer as a
 * LATIN token. Han chars go through a transliterator that is built once and reused by every call.
 * Whitespace only ends a Latin run. For example, "张san 3" gives PINYIN 张, LATIN san and LATIN 3.
 */
package com.valleren.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a name into tokens: each Chinese character becomes a PINYIN token with its pinyin
 * (from the platform's ICU transliterator), runs of Latin letters and digits a LATIN token,
 * anything else an UNKNOWN token.
 */
public class PinyinDict {
	private static PinyinDict instance;
	private final Transliterator transliterator;

	private PinyinDict() {
		transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Upper");
	}

	public static synchronized PinyinDict getInstance() {
		if (instance == null) {
			instance = new PinyinDict();
		}
		return instance;
	}

	public ArrayList<PinyinToken> getTokens(String input) {
		ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
		if (TextUtil.isBlank(input)) {
			return tokens;
		}
		StringBuilder latin = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			// The c < 128 test keeps full-width letters and digits out of Latin runs, so they
			// become UNKNOWN tokens.
			if (c < 128 && Character.isLetterOrDigit(c)) {
				latin.append(c);
				continue;
			}
			if (latin.length() > 0) {
				tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
				latin.setLength(0);
			}
			if (Character.isWhitespace(c)) {
				continue;
			}
			String s = String.valueOf(c);
			// Characters are tested one UTF-16 unit at a time.
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				tokens.add(new PinyinToken(PinyinToken.PINYIN, s, transliterator.transliterate(s)));
			} else {
				tokens.add(new PinyinToken(PinyinToken.UNKNOWN, s, s));
			}
		}
		// Flushes a Latin run that reaches the end of the input, so "abc" gives one LATIN token.
		if (latin.length() > 0) {
			tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
		}
		return tokens;
	}
}
