package com.valleren.util;

/**
 * TextUtil under the name some callers use.
 */
public class StringUtil extends TextUtil {
}
