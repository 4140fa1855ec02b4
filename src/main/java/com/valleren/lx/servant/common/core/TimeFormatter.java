package com.valleren.lx.servant.common.core;

import com.valleren.util.DateUtils2;

import java.util.Date;

/**
 * Times (milliseconds) as the servant and queen lists show them, in the app's forms
 * (com.valleren.util.DateUtils2).
 */
public class TimeFormatter {

	/**
	 * "5分钟前", "今天 下午3时20分", "昨天 ...", or the date; "" for 0.
	 */
	public static String formatTime(long time) {
		return DateUtils2.formatSmartDate(time);
	}

	/**
	 * The time of day today ("下午15:20"), "N天前" up to three days, else the date; "" for 0.
	 */
	public static String format(long time) {
		return DateUtils2.formatRelativeTime(time);
	}

	public static String format(long time, String pattern) {
		return DateUtils2.formatWithPattern(new Date(time), pattern);
	}

	/**
	 * "今天", "昨天" or "M月dd日".
	 */
	public static String formatDay(long time) {
		return DateUtils2.formatDayLabel(time);
	}
}
