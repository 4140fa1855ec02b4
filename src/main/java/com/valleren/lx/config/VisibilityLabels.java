/*
 * Visibility display labels, looked up by their numeric value as index.
 */
package com.valleren.lx.config;

public class VisibilityLabels {
	/** 可见范围的显示文字，按取值下标取用 */
	public static final String[] labels = new String[] {"","所有联系人","","公开","私密"};

}
