/*
 * Serializable value object for one area entry: a code, a display name, a parent code, a current
 * flag and a children string. Its name getter trims the province and city suffixes for display.
 */
package com.valleren.view;

import java.io.Serializable;

public class CityClass implements Serializable {

	private static final long serialVersionUID = 1L;




	/**
	 * String fields start as empty strings, not null, so getters other than getName return "" when
	 * nothing was set.
	 */
	private String name = "";
	private String code = "";
	private String parent_code = "";
	private boolean isCurrent;
	private String children = "";

	public CityClass() {
	}

	public CityClass(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getChildren() {
		return children;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		// Null gives "". A name containing 全市 or 全省 is returned whole. Otherwise every 市 and 省 is
		// removed, so "广东省" becomes "广东" and "广州市" becomes "广州".
		return name == null ? "" : ((name.contains("全市") || name.contains("全省")) ? name : name.replace("市", "").replace("省", ""));
	}

	public String getParent_code() {
		return parent_code;
	}

	public boolean isCurrent() {
		return isCurrent;
	}

	public void setChildren(String children) {
		this.children = children;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent_code(String parent_code) {
		this.parent_code = parent_code;
	}
}
