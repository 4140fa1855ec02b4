/*
 * Subclass of PinyinToken that adds no fields or behaviour.
 */
package com.valleren.util;

/**
 * One piece of a name as the pre-ICU dictionary (SDK below 14) gives it; see PinyinToken.
 */
public class LegacyPinyinToken extends PinyinToken {

	public LegacyPinyinToken(int type, String source, String target) {
		super(type, source, target);
	}
}
