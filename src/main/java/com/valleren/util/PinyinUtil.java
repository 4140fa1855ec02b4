/*
 * Converts a name into spaced text built from token dictionaries, and extracts initials from that
 * text. Devices below SDK 14 use LegacyPinyinDict and newer ones use PinyinDict; both branches
 * format tokens the same way. getInitials reads text in the toPinyin format, taking the first
 * character of every other word.
 */
package com.valleren.util;

import java.util.ArrayList;
import java.util.Locale;

public class PinyinUtil {
	public static String toPinyin(String name) {
		if (StorageUtil.getSdkVersion() < 14) {
			ArrayList<LegacyPinyinToken> tokens = LegacyPinyinDict.getInstance().getTokens(name);
			if (tokens != null && tokens.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (LegacyPinyinToken token : tokens) {
					// A type-2 token adds target and source as separate words, with a space before
					// them unless it comes first; any other token is uppercased and joined on with
					// no space. For example, a type-2 token (Wang, x) followed by a plain token ab
					// gives Wang xAB.
					if (2 == token.type) {
						if (sb.length() > 0) {
							sb.append(' ');
						}
						sb.append(token.target);
						sb.append(' ');
						sb.append(token.source);
					} else {
						sb.append(token.source.toUpperCase(Locale.getDefault()));
					}
				}
				return sb.toString();
			}
		} else {
			ArrayList<PinyinToken> tokens = PinyinDict.getInstance().getTokens(name);
			if (tokens != null && tokens.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (PinyinToken token : tokens) {
					if (2 == token.type) {
						if (sb.length() > 0) {
							sb.append(' ');
						}
						sb.append(token.target);
						sb.append(' ');
						sb.append(token.source);
					} else {
						sb.append(token.source.toUpperCase(Locale.getDefault()));
					}
				}
				return sb.toString();
			}
		}

		// Also returned when the dictionary yields null or no tokens.
		return "";
	}

	// 简单拼音
	public static String toPinyinSimple(String name) {
		if (StorageUtil.getSdkVersion() < 14) {
			ArrayList<LegacyPinyinToken> tokens = LegacyPinyinDict.getInstance().getTokens(name);
			if (tokens != null && tokens.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (LegacyPinyinToken token : tokens) {
					// Same layout as toPinyin, but a type-2 token contributes only its target, so
					// two of them give T1 T2.
					if (2 == token.type) {
						if (sb.length() > 0) {
							sb.append(' ');
						}
						sb.append(token.target);
					} else {
						sb.append(token.source.toUpperCase(Locale.getDefault()));
					}
				}
				return sb.toString();
			}
		} else {
			ArrayList<PinyinToken> tokens = PinyinDict.getInstance().getTokens(name);
			if (tokens != null && tokens.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (PinyinToken token : tokens) {
					if (2 == token.type) {
						if (sb.length() > 0) {
							sb.append(' ');
						}
						sb.append(token.target);
					} else {
						sb.append(token.source.toUpperCase(Locale.getDefault()));
					}
				}
				return sb.toString();
			}
		}

		return "";
	}

	// 获取拼音首字母
	public static String getInitials(String name) {
		String names = "";
		if (TextUtil.isBlank(name)) {
			return names;
		}
		// Takes words 0, 2, 4 and so on, matching the target-source pairs that toPinyin writes;
		// for example, Wang x Li y gives WL.
		for (int i = 0; i < name.split(" ").length; i = i + 2) {
			// Empty words produced by doubled spaces are skipped rather than ending the loop.
			if (TextUtil.isNotBlank(name.split(" ")[i]) && name.split(" ")[i].length() >= 1) {
				names = names + name.split(" ")[i].charAt(0);
			}
		}
		return names;
	}
}
