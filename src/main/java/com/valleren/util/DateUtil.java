/*
 * Static helpers that parse date strings and turn dates into display labels. Parsing happens only
 * in parseDate, always in fixed GMT+08:00, and daysBetween builds on it by comparing two yyyyMMdd
 * strings. The relative formatters layer on these: formatRelativeTime counts calendar days with
 * daysBetween, formatSmartDate picks its wording from weekdayDiff, and formatDayLabel compares
 * month-day strings against formatChineseToday. Formatting otherwise uses the default locale and
 * time zone, and each call creates its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.valleren.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Fixed UTC+8 offset with no daylight saving, so two dates parsed at midnight always differ by
     * a whole multiple of 86400 seconds.
     */
    private static final TimeZone CHINA_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

    //计算距今的年数
    public static int getAge(String birthday) {
        // The birthday must be yyyy-MM-dd; a blank or unparseable value falls through to return 0.
        Date date = parseDate(birthday, "yyyy-MM-dd");
        if (null != date) {
            Date nowDate = new Date();
            // Only the year fields are subtracted, so month and day are ignored: a birthday in
            // December of last year gives 1 in January. A birthday in a later year is clamped to
            // 0.
            return (nowDate.getYear() - date.getYear()) > 0 ? (nowDate.getYear() - date.getYear()) : 0;
        }
        return 0;
    }


    /**
     * The month has no leading zero but the day does, which is the same M月dd日 layout
     * formatDayLabel compares against.
     */
    public static String formatChineseToday() {
        String format = "M月dd日";
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        return sf.format(new Date());
    }

    public static String formatClock(long time) {
        // Zero is treated as no time and gives an empty string instead of the epoch's clock time.
        if (time == 0L) {
            return "";
        }
        Date d = new Date(time);
        return formatClock(d);
    }

    public static String formatClock(Date d) {
        String format = "HH:mm";
        if (null == d) {
            return "";
        }
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        return sf.format(d);
    }

    public static String formatDate(Date d, String format) {
        if (null == d) {
            return "";
        }
        // When TextUtil.isNotBlank rejects the pattern, a month-day plus 24-hour clock layout is
        // used instead.
        if (!TextUtil.isNotBlank(format)) {
            format = "MM月dd日    HH:mm";
        }
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        return sf.format(d);
    }

    /**
     * 按给定格式解析日期（GMT+08:00），失败返回 null
     */
    public static Date parseDate(String d, String format) {
        // Null, empty or whitespace-only input returns null without trying to parse.
        if (d == null || d.trim().equals("")) {
            return null;
        }
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        // Parsing in a fixed zone makes the resulting instant independent of the device's zone
        // setting.
        sf.setTimeZone(CHINA_TIME_ZONE);
        try {
            return sf.parse(d);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 计算两个日期间的天数
     *
     * @param startDate 类型为 yyyyMMdd
     * @param endDate   类型为 yyyyMMdd
     * @return 日期间的天数
     */
    public static int daysBetween(String startDate, String endDate) {
        // 将字符型转化为日期类型
        Date start = parseDate(startDate, "yyyyMMdd");
        // 将字符型转化为日期类型
        Date end = parseDate(endDate, "yyyyMMdd");
        // If either string fails to parse, the result is 0, the same as for two equal days.
        if (start != null && end != null) {
            long startTime = start.getTime() / 1000; // 开始日期的时间
            long endTime = end.getTime() / 1000; // 结束日期的时间
            // Seconds are divided down to days with truncation toward zero, and the result is
            // negative when endDate is earlier. Example: day 1 and day 4 of the same month give
            // 259200 s / 86400 = 3.
            return (int) ((endTime - startTime) / 60 / 60 / 24); // 两个时间相减除以天的秒数
        } else {
            return 0;
        }
    }

    /**
     * 计算今天与给定日期的星期几之差
     *
     * @param date 日期
     * @return 星期几之差，date 为 null 时返回 -1
     */
    public static int weekdayDiff(Date date) {
        if (date == null) {
            return -1;
        }
        Date today = new Date();
        // getDay runs from 0 (Sunday) to 6 (Saturday), so this is a weekday difference in -6..6,
        // not elapsed days: today Wednesday (3) and a date on a Monday (1) give 2, whatever week
        // the date is in.
        return today.getDay() - date.getDay();
    }

    public static String formatDateTime(long time) {
        if (time == 0L) {
            return "";
        }
        // Same MM-dd HH:mm:ss layout as formatShortDateTime, but kept whole; zero gives an empty
        // string.
        SimpleDateFormat sd = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
        return sd.format(time);
    }

    public static String formatWithPattern(Date time, String pattern) {
        // Stays empty when time is null or formatting throws.
        String date = "";
        if (null != time) {
            SimpleDateFormat sd = new SimpleDateFormat(pattern, Locale.getDefault());
            try {
                date = sd.format(time.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static String formatShortDateTime(long time) {
        if (time == 0L) {
            return "";
        }
        SimpleDateFormat sd = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
        // substring(5) drops the MM-dd prefix, leaving a leading space before HH:mm:ss.
        return sd.format(time).substring(5);
    }

    /**
     * 根据传参返回右端的字串信息
     *
     * @return 今天：凌晨/上午/下午/晚上HH:mm；1到3天前：N天前；一年内：MM-dd；更早或之后：yyyy-MM-dd
     */
    public static String formatRelativeTime(Date d) {
        String tail = "";
        if (null != d) {
            Date today = new Date();
            long st = System.currentTimeMillis();
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
            SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            long distance = Math.abs(st - d.getTime());
            // Both dates are reduced to yyyyMMdd in the default zone and re-parsed in GMT+08:00,
            // so days counts calendar-day boundaries, not 24-hour spans: late yesterday evening
            // gives 1 even if fewer than 24 hours have passed.
            int days = daysBetween(dayFormat.format(d), dayFormat.format(today));
            // Past days choose by distance: 1 to 3 days gives N天前, 4 to 365 gives MM-dd, and
            // beyond 365 the full date.
            if (days > 0) {
                if (days > 365) {
                    tail = dateFormat.format(d);
                } else if (days > 3) {
                    tail = monthDayFormat.format(d);
                } else {
                    tail = String.valueOf(days) + "天前";
                }
            } else if (days == 0) { //今天
                // Today's times get a period prefix from the hour: before 6 凌晨, 6 to 11 上午, 12 to
                // 17 下午, 18 to 23 晚上; the clock stays 24-hour, so 14:05 becomes 下午14:05.
                Calendar ca = Calendar.getInstance();
                ca.setTime(d);
                int hour = ca.get(Calendar.HOUR_OF_DAY);
                if (hour < 6) {
                    tail = "凌晨" + clockFormat.format(d);
                } else if (hour >= 6 && hour < 12) {
                    tail = "上午" + clockFormat.format(d);
                } else if (hour >= 12 && hour < 18) {
                    tail = "下午" + clockFormat.format(d);
                } else if (hour >= 18 && hour < 24) {
                    tail = "晚上" + clockFormat.format(d);
                }
            } else {
                // A negative count means d falls on a later day than today, which is shown as a
                // full date.
                tail = dateFormat.format(d);
            }
        }
        return tail;
    }

    public static String formatRelativeTime(long time) {
        // Non-positive times, including 0, give an empty string rather than a label for the epoch.
        return time <= 0L ? "" : formatRelativeTime(new Date(time));
    }

    public static int daysFromToday(long time) {
        // Unlike the other long overloads there is no zero check, so 0 is measured from the epoch.
        return daysFromToday(new Date(time));
    }

    public static int daysFromToday(Date time) {
        if (null == time) {
            // -1 marks a null date; no real distance can equal it, since the other branch returns
            // an absolute value.
            return -1;
        } else {
            Date current = new Date();
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // The absolute value makes past and future alike: three days ahead and three days back
            // both give 3.
            return Math.abs(DateUtil.daysBetween(sf.format(current), sf.format(time)));
        }
    }

    /**
     * 通过日期返回常规格式的日期的友好字串显示
     *
     * @return 例如 5分钟前、2小时前、今天 下午3时20分、昨天 上午10时05分
     */
    public static String formatSmartDate(Date d) {
        String tail = "";
        if (null != d) {
            //类似05月11日 00时28分 星期五
            SimpleDateFormat mdf = new SimpleDateFormat("MM月dd日 HH时mm分 E", Locale.getDefault());
            //类似05月11日 00时28分
            SimpleDateFormat md = new SimpleDateFormat("MM月dd日 HH时mm分 ", Locale.getDefault());
            //类似2011年12月12日 00时28分
            SimpleDateFormat mdw = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault());
            SimpleDateFormat hf = new SimpleDateFormat("HH", Locale.getDefault());
            SimpleDateFormat mmf = new SimpleDateFormat("mm分", Locale.getDefault());
            // days comes from weekdayDiff, so it lies in -6..6, and any negative value also enters
            // the first branch.
            int days = weekdayDiff(d);
            if (days <= 1) {
                String hour = "";
                int ho = 0;
                String minute = "";
                try {
                    // Hour bands: before 6 凌晨, 6 to 9 早上, 10 to 11 上午, 12 to 18 下午, 19 and later
                    // 晚上.
                    ho = Integer.parseInt(hf.format(d));
                    if (ho < 6) {
                        hour = "凌晨";
                    } else if (ho >= 6 && ho < 10) {
                        hour = "早上";
                    } else if (ho >= 10 && ho < 12) {
                        hour = "上午";
                    } else if (ho >= 12 && ho < 19) {
                        hour = "下午";
                    } else if (ho >= 19) {
                        hour = "晚上";
                    }
                    minute = mmf.format(d);
                    // Converts to a 12-hour number only above 12, so noon stays 12 and midnight
                    // stays 0: 15:20 becomes 下午3时20分.
                    if (ho > 12) ho -= 12;
                } catch (Exception e) {

                }

                if (days == 0) {//今天
                    Date curD = new Date();
                    // Compares the hour fields only; a gap of more than 2 uses the clock label,
                    // otherwise the elapsed milliseconds decide.
                    if ((curD.getHours() - d.getHours()) > 2) {
                        tail = "今天 " + hour + ho + "时" + minute;
                    } else {
                        long cs = System.currentTimeMillis();
                        // Absolute difference, so a time slightly in the future is also reported
                        // as minutes or hours ago.
                        long timeCha = Math.abs(cs - d.getTime());
                        if (timeCha < 3600 * 1000) { //一个小时内
                            long mins = timeCha / 60000;//分钟
                            // Whole minutes, with anything under a minute shown as 1: 90 seconds
                            // gives 1分钟前, 25 minutes gives 25分钟前.
                            tail = ((mins > 0) ? ("" + mins) : "1") + "分钟前";
                        } else if (timeCha >= (3600 * 1000) && timeCha < (3 * 3600 * 1000)) { //三个小时内
                            // Whole hours, truncated: 2.5 hours gives 2小时前.
                            long h = timeCha / (3600 * 1000);
                            tail = ((h > 0) ? ("" + h) : "1") + "小时前";
                        } else {
                            tail = mdw.format(d);
                        }
                    }
                } else if (days == 1) { //昨天
                    tail = "昨天 " + hour + ho + "时" + minute;
                } else {
                    // Negative weekday differences get the full date with year.
                    tail = mdw.format(d);
                }
            } else if (days > 1 && days < 14) { //最近两周
                // Weekday differences from 2 upward get month, day, clock and the locale's weekday
                // name.
                tail = mdf.format(d);
            } else if (days >= 14 && days < 31) { //两周到一个月
                tail = md.format(d);
            } else {
                tail = mdw.format(d);
            }
        }
        return tail;
    }

    /**
     * 通过日期返回常规格式的日期的友好字串显示
     *
     * @return 例如 5分钟前、2小时前、今天 下午3时20分、昨天 上午10时05分
     */
    public static String formatSmartDate(long time) {
        // Non-positive times give an empty string.
        return time <= 0L ? "" : formatSmartDate(new Date(time));
    }


    /**
     * 通过日期获取日期标签
     *
     * @return 返回（今天、昨天、M月dd日）
     */
    public static String formatDayLabel(Date date) {
        String mouth = "";
        if (null != date) {
            // Only month and day are compared, both in the M月dd日 layout that formatChineseToday
            // uses, so the year plays no part.
            mouth = formatWithPattern(date, "M月dd日");
            String to = formatChineseToday();
            if (to.equals(mouth)) {
                return "今天";
            } else {
                SimpleDateFormat md = new SimpleDateFormat("M月dd日", Locale.getDefault());
                Date d = new Date();
                // Yesterday is taken as exactly 24 hours before now, then reduced to its month-day
                // string.
                d.setTime(d.getTime() - 24 * 3600 * 1000);
                if (md.format(d).equals(mouth)) {
                    return "昨天";
                }
            }
        }
        // Empty when date is null; otherwise the M月dd日 string.
        return mouth;
    }

    public static String formatDayLabel(long date) {
        // No zero check here, so 0 labels the epoch's month and day.
        return formatDayLabel(new Date(date));
    }

}
