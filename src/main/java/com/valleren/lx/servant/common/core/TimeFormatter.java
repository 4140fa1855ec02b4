/*
 * Hands each millisecond time to DateUtil for the smart, relative, pattern-based or day-label
 * form; all of the formatting rules live in DateUtil.
 */
package com.valleren.lx.servant.common.core;

import com.valleren.util.DateUtil;

import java.util.Date;

/**
 * Times (milliseconds) as the servant and queen lists show them, in the app's forms
 * (com.valleren.util.DateUtil).
 */
public class TimeFormatter {

	/**
	 * "5分钟前", "今天 下午3时20分", "昨天 ...", or the date; "" for 0.
	 */
	public static String formatTime(long time) {
		return DateUtil.formatSmartDate(time);
	}

	/**
	 * The time of day today ("下午15:20"), "N天前" up to three days, else the date; "" for 0.
	 */
	public static String format(long time) {
		return DateUtil.formatRelativeTime(time);
	}

	public static String format(long time, String pattern) {
		// The pattern goes unchanged to DateUtil together with a Date built from the millisecond
		// time.
		return DateUtil.formatWithPattern(new Date(time), pattern);
	}

	/**
	 * "今天", "昨天" or "M月dd日".
	 */
	public static String formatDay(long time) {
		return DateUtil.formatDayLabel(time);
	}
}
