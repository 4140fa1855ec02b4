/*
 * A HashMap from contact field codes to display labels, filled once in the constructor. Code 0
 * maps to the literal "logo" rather than a label.
 */
package com.valleren.contact;

import java.util.HashMap;

// 联系人字段类型对应的显示名称
class ContactFieldNames extends HashMap<Integer, String> {
	private static final long serialVersionUID = 4350155099419229764L;

	/**
	 * Keys are the contact field type codes; ContactMask.flagForType uses the same codes for
	 * the fields that can be masked.
	 */
	ContactFieldNames(BaseContactDetail detail) {
		
		// The codes are not contiguous, so looking up an unlisted code such as 3 returns null from
		// get.
		put(0, "logo");
		put(9, "姓名");

		put(13, "性别");
		put(26, "年龄");
		put(15, "家乡");
		put(19, "现居地");

		put(17, "行业");

		put(16, "学校");

		put(11, "公司");
		put(2, "手机");
		put(22, "电话");
		put(1, "Email");
		put(18, "签名");
		put(21, "玫瑰管理");
		put(24, "二维码");
		put(23, "啰嗦ID");
		put(25, "星座");
	}
}
