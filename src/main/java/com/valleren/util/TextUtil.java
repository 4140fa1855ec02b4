package com.valleren.util;

import java.text.DecimalFormat;

public class TextUtil {

	/**
	 * Takes a distance already in kilometres and rounds it to the nearest whole km, so 12.6 gives
	 * "13km"; anything below 1 gives " <1km" with a leading space.
	 */
	public static String formatDistance(double distance){
		if(distance < 1){
			return " <1km";
		}
		 
		return Math.round(distance / 1) + "km";
	}
	
	/**
	 *  将年龄范围int格式转化为字符串
	 * @param ageStart  小于零表示不限
	 * @param ageEnd 小于零表示不限
	 * @return
	 */
	public static String formatAgeRange(int ageStart,int ageEnd){
		// Either bound below zero means no limit, even if the other bound is set.
		if(ageStart < 0 || ageEnd < 0 ){  // 最低的年龄或者最高的年龄小于零
			return "不限";
		}else{
			if(ageStart == ageEnd){
				return ageStart + "岁";
			}else{
				return ageStart + "-" + ageEnd +"岁";
			}
		}
	}
	
	
	/**
	 * 组成 1.1w 2.03w 成员的样式
	 * @param of
	 * @return
	 */
	public static String formatCount(long of){
		String res = "";
		
		// Counts under 1,000,000 are shown in full with thousands separators, for example 35000 as
		// "35,000".
		if(of/10000 < 100){
			res = "" +formatThousands(of);
		}else{
			if(of%10000 == 0){
				res =formatThousands(of/10000) + "w";
				
			}else{
				// The count is rounded to hundredths of ten-thousands and the fraction formatted
				// with "#.00", so 1234567 gives "123" plus ".46", which is "123.46w".
				long hundredths = Math.round(of / 100.0);
				String dres = new DecimalFormat("#.00").format((hundredths % 100) / 100.0);
				
				res = formatThousands(hundredths / 100) + dres + "w";
			}
		}
		
		return res;
	}
 
	/**
	 * 去掉末尾字符
	 * @param orig 原字符串
	 * @param flag 要去的字符串
	 * @return
	 */
	public static String removeSuffix(String orig, String flag) {
		String rev = orig;
		// Only a single trailing character is removed, so this matches only when flag is one
		// character long; orig must not be null.
		if (flag != null && !flag.equals("") && orig.indexOf(flag) != -1 && orig.substring(orig.length() - 1, orig.length()).equals(flag)) { // 若有flag，则去掉flag
			int length = orig.length();
			int len = length - 1;
			rev = orig.substring(0, len);
		}
		return rev;
	}

	
	/**
	 * 判断月份是否有效
	 * @param month
	 * @return
	 */
	public static boolean isValidMonth(int month){
		return month>0 && month<=12;
	}
	
	/**
	 * 判断一个字符串是不是非负整数（数字）
	 * @param str
	 * @return
	 */
	public static boolean isNonNegativeInteger(String str) {
		// Leading zeros are rejected, so "0" and "10" pass and "01" fails; there is no length
		// limit, so a passing string can still overflow int or long.
		return (str != null && str.matches("^((0|[1-9]|[1-9][0-9]+))$"));
	}
	
	
	/**
	 * 判断是否存在某个逗号分隔的字符串中（分项格式）
	 * @param item 是否存在
	 * @param source  内容
	 * @param separator 分割
	 * @return
	 */
	public static boolean containsItem(String item,String source,String separator){
		boolean result =false;
		
		if(isBlank(item) || isBlank(source))
			return result;
		
		if(isBlank(separator))
			separator = ",";
		
		// Wrapping the source in separators lets the first and last items match the same way as
		// the middle ones, so "a" is found in "a,b" but not in "ab,b".
		String s = separator + source +separator; 
		if(s.indexOf(separator +item + separator) > -1)
			result = true;
		
		return result;
	}
	
	
	/*
	 * 将用户和别人之间的距离转化为字符串（1000m以内显示为 <1km）
	 * distance : double  距离 单位是米
	 * 返回形如： 23km
	 */
	public static String formatDistanceKm(double distance){
		if(distance < 1000){
			return " <1km";
		}
		// Metres are rounded to whole kilometres, so 1499 gives "1km" and 1500 gives "2km".
		return Math.round(distance / 1000) + "km";
	}
	
	
	/**
	 * 格式化 3000000-》 3,000,000
	 * @param count
	 * @return
	 */
	public static String formatThousands(long count) {
		String str = "";
		long quotient;
		// Each pass peels off three digits and pads them to three characters, so 3000005 gives
		// "3,000,005"; negative counts come back with no separators.
		while ((quotient = count / 1000) > 0) {
			long remainder = count % 1000;
			String r = "";
			r = "" + remainder;
			while (!(r.length() == 3)) {
				r = "0" + r;
			}
			str = "," + r + str;
			count = quotient;
		}
		return isNotBlank(str) ? count + str : "" + count;
	}

	/**
	 * 处理图片路径，分割；
	 * @param imgUrls
	 * @param pre
	 * @return
	 */
	public static String buildImageUrls(String imgUrls ,String pre){
		String urls = "";
		if (!isBlank(imgUrls) && !imgUrls.equals(pre) && !imgUrls.equals("http")
				&& !imgUrls.equals("http://")) {
			String[] sub = imgUrls.split(",");
			for (int i = 0; i < sub.length; i++) {
				String url = imgUrls.split(",")[i];
				if (!isBlank(url)) {
					if (!url.startsWith("http://")) {
						url = pre + url;
					}
					urls = url + "," + urls;
				}
			}
			// Every "/opt" anywhere in the joined string is removed, not only at the start.
			urls = TextUtil.removeTrailingComma(urls).replace("/opt", "");
		}
		return urls;
	}
	
	
	/**
	 * 判断数字是否大于零
	 * @param number
	 * @return
	 */
	public static boolean isPositive(int number){
		return number > 0;
	}
	
	/**
	 * 判断字符串是否是URL
	 * @param str
	 * @return
	 */
	public static boolean isUrl(String str){
		return (str !=null && str.matches("[a-zA-Z]+://[^\\s]+"));
	}
	
	/*
	 * 将用户和别人之间的距离转化为字符串
	 * distance : double  距离 单位是米
	 * 返回形如： 23km
	 */
	public static String formatDistanceMixed(double distance){
		// The second branch tests the same condition as the first, so it is never reached and
		// every result is either " <1km" or whole kilometres.
		if(distance < 1000){
			return " <1km";
		}else if(distance < 1000){
			return Math.round(distance / 100) + 1 + "00米";
		}
		return Math.round(distance / 1000) + "km";
	}
	
	/**
	 * 字符串的结尾如果含有 , 去除掉
	 * @param str
	 * @return
	 */
	public static String removeTrailingComma(String str){
		// The string must not be null; only one trailing comma is removed.
		if (str.indexOf(",") != -1 && str.substring(str.length()-1, str.length()).equals(",")) {
			int len = 0;
			len = str.length() - 1;
			return str.substring(0, len);
			
		} 
		return str;
	}
	
	/**
	 * 除去字符串开头的逗号
	 * 
	 * @param str
	 * @return
	 */
	public static String removeLeadingComma(String str) {
		if (isBlank(str)) {
			return "";
		} else {
			// A string that is only a comma, once trimmed, is returned as it is rather than
			// emptied.
			if (str.startsWith(",") && !str.trim().equals(",") && str.length() > 0) {
				return str.substring(1);
			}
			return str;
		}
	}
	
	/**
	 * 不为空
	 * @param str
	 * @return
	 */
	public static boolean isNotBlank(String str) {
		return str != null && !str.trim().equals("");
	}
	
	
	/**
	 * 为空？
	 * @param str
	 * @return
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().equals("");
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
	
	/**
	 * 判断手机号是否合格
	 * @param str
	 * @return
	 */
	public static boolean isPhoneNumber(String str){
		if(isBlank(str))
			return false;
		// 支持中国国内号码(+86...)
		return (str !=null && str.matches("^((\\+{0,1}86){0,1})1[0-9]{10}$"));
	}
	
	/**
	 * 规范手机号码
	 * @param phone
	 * @return
	 */
	public static String normalizePhone(String phone) {
		String normalize = "";
		if(isNotBlank(phone)){
			phone = phone.trim().replaceAll("-", "");
			phone = phone.replaceAll("_", "");
			phone = phone.replaceAll(" ", "");
			
			// "+86" is checked before "86", because stripping "86" first would leave the "+"
			// behind; a number that really begins with 86 also loses those two digits.
			if(phone.startsWith("+86")){
				phone = phone.substring(3);
			}
			else if(phone.startsWith("86")){
				phone = phone.substring(2);
			}
			else if(phone.startsWith("+086")){
				phone = phone.substring(4);
			}
			
			normalize = phone;
		}
		return normalize;
	}
	
	
	/**
	 * 是否是字符串
	 * @param str
	 * @return
	 */
	public static boolean isTextValue(String str)
	{
		boolean res=false;
		if(isBlank(str)){
			return res;
		}
		
		str=str.trim();
		
		if(isBlank(str)){
			return res;
		}
		
		
		// Placeholder words for "no limit" and "not filled in" don't count as text.
		if(str.equalsIgnoreCase("不限") || str.equalsIgnoreCase("未填写"))
		{
			return res;
		}
		
		try{
			// Anything that parses as an int counts as not text; numbers beyond int range count as
			// text.
			Integer.parseInt(str);
		}
		catch(Exception e)
		{
			res=true;
		}
		return res;
	}
	
	public static String unescapeHtml(String content){
		// replaceAll treats its first argument as a regex, but these entity strings contain no
		// special characters.
		String result =content.replaceAll("&quot;", "\"");  // 解析“  
		result = result.replaceAll("&prime;", "\'");        //解析 '  
		return result;
	}

}
