package com.valleren.util;

import java.util.Calendar;

public class TimeUtil {
 
	/**
	 * Integer division, so any leftover below one unit is dropped.
	 */
	private static int divideTime(int time, long backTime){
		return (int) (backTime / time);
	}
	
	/**
	 * 返回格式  YYYY年MM月DD日
	 * 当前日期显示为“今天”
	 * 同年显示为 “12月12日”
	 * @param time
	 * @return
	 */
	public static String formatDate(long time){
		// Zero means no time was set and gives an empty string.
		if(time == 0)
			return "";
		
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		String cYear = "" + mCalendar.get(Calendar.YEAR);
		String cDate = mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1 ) + "月"
				+ (mCalendar.get(Calendar.DATE)) + "日";
		mCalendar.setTimeInMillis(System.currentTimeMillis());	
		String nowDate = mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1) + "月"
				+ (mCalendar.get(Calendar.DATE)) + "日";
		// Both dates use the default time zone; the year is dropped only when it matches the
		// current year, otherwise the full date is kept.
		if(nowDate.equals(cDate)){
			cDate = "今天";
		}else{
			// nowDate starts with the current year, so this only strips the year when it
			// equals the current year.
			if(nowDate.startsWith(cYear + "年")){
				cDate = cDate.replace(cYear + "年", "");
			}
		}
		return cDate;
	}
	
	/**
	 * 将时间（毫秒形式）转化为时间字符串
	 * @param backTime 时间（毫秒形式）
	 * @param flag  false: 显示为 XX天XX时XX分XX秒 ; true ：只显示最大的非零单位
	 *@return 时间字符串
	 */
	public static String formatDuration(long backTime, boolean flag) {
		// Milliseconds below a whole second are dropped, so 90061000 ms gives 1 day, 1 hour, 1
		// minute and 1 second.
		backTime = backTime / 1000;

		int day = divideTime(24 * 60 * 60, backTime);
		backTime = backTime - (long) (24 * 60 * 60 * day);
		int hour = divideTime(3600, backTime);
		backTime = backTime - (long) (60 * 60 * hour);
		int minute = divideTime(60, backTime);
		backTime = backTime - (long) (60 * minute);
		long second = backTime;

		// With flag set, only the largest non-zero unit is returned; a zero duration falls through
		// and gives "".
		if (flag) {
			if(day!=0){
				return day+"天";
			}else if(hour!=0){
				return hour +"时";
			}else if( minute!=0){
				return minute +"分";
			}else if( second!=0){
				return second+ "秒";
			}
		}
		String dateStr = "";
		if (day != 0) {
			dateStr = day + "天";
		}
		if (hour != 0) {
			dateStr = dateStr + hour + "时";
		}
		if (minute != 0) {
			dateStr = dateStr + minute + "分";
		}
		if (second != 0) {
			dateStr = dateStr + second + "秒";
		}
		return dateStr;
	}

}
