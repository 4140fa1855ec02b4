package com.valleren.util;

/**
 * One piece of a name as the pre-ICU dictionary (SDK below 14) gives it; see PinyinToken.
 */
public class LegacyPinyinToken {
	public int type;
	public String source;
	public String target;

	public LegacyPinyinToken(int type, String source, String target) {
		this.type = type;
		this.source = source;
		this.target = target;
	}
}
