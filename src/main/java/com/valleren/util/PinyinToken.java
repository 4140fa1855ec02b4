/*
 * Plain data holder for one token: a type code (1, 2 or 3), the text as written and its target
 * text. All fields are public and mutable.
 */
package com.valleren.util;

/**
 * One piece of a name: Latin text, a Chinese character with its pinyin, or other text.
 */
public class PinyinToken {
	public static final int LATIN = 1;
	public static final int PINYIN = 2;
	public static final int UNKNOWN = 3;

	public int type;
	/** The text as written. */
	public String source;
	/** The pinyin, upper case, for PINYIN tokens; else the source. */
	public String target;

	public PinyinToken(int type, String source, String target) {
		this.type = type;
		this.source = source;
		this.target = target;
	}
}
