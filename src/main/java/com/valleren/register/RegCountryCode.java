/*
 * Holds one country entry, a dialing code and a name, and is Serializable so it can be passed
 * around as a single object. Setting the name also derives an index letter from the first
 * character of its pinyin. A blank name, a blank pinyin result or any exception gives '#' instead.
 */
package com.valleren.register;

import com.valleren.util.PinyinUtil;
import com.valleren.util.TextUtil;

import java.io.Serializable;

/**
 * 国家编号实体类
 */

public class RegCountryCode implements Serializable {
	
	private static final long serialVersionUID = 2195864411037126820L;
	
	private String countryCode;
	private String countryName;
	private char countryName_pinyin;
	
	public String getCountryCode() {
		return countryCode;
	}
	public String getCountryName() {
		return countryName;
	}
	public char getCountryName_pinyin() {
		return countryName_pinyin;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
		
		try {
			if (TextUtil.isBlank(countryName)) {
				this.setCountryName_pinyin('#');
			} else {
				// The index letter comes from the pinyin, not from the name itself; a name whose
				// pinyin begins with "z" gets 'z'.
				String pinyin = PinyinUtil.toPinyin(this.countryName);
				if (TextUtil.isNotBlank(pinyin) && pinyin.length() > 0) {
					this.setCountryName_pinyin(pinyin.charAt(0));
				} else {
					this.setCountryName_pinyin('#');
				}
			}
		} catch (Exception e) {
			this.setCountryName_pinyin('#');
		}
	}
	public void setCountryName_pinyin(char countryName_pinyin) {
		this.countryName_pinyin = countryName_pinyin;
	}
}
