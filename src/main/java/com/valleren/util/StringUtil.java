package com.valleren.util;

/**
 * TextUtil under the name some callers use, with the few string helpers only they call.
 */
public class StringUtil extends TextUtil {

	public static String trimLastComma(String str) {
		return removeTrailingComma(str);
	}

	public static String decodeEntities(String content) {
		return unescapeHtml(content);
	}

	/** Drops one trailing separator, if the text ends with it. */
	public static String removeLastSeparator(String str, String separator) {
		if (str != null && str.endsWith(separator)) {
			return str.substring(0, str.length() - separator.length());
		}
		return str;
	}

	public static String trimEnd(String str, String separator) {
		return removeLastSeparator(str, separator);
	}

	/** Prefixes a relative path with the base url; full urls and blanks are returned as they are. */
	public static String toFullUrl(String path, String baseUrl) {
		if (isBlank(path) || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return baseUrl + path;
	}

	/** Trims the text and joins its lines into one, so it shows on a single row. */
	public static String cleanText(String text) {
		if (text == null) {
			return "";
		}
		return text.replaceAll("[\r\n]+", " ").trim();
	}
}
