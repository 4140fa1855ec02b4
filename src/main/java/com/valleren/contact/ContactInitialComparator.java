/*
 * Orders contacts for an alphabetical list. Contacts whose getTopChar is an upper-case letter A to
 * Z come before every other character, and the rest are ordered by character code. Ties are then
 * broken by a two-level type rank.
 */
package com.valleren.contact;

import com.valleren.model.Contact;

import java.util.Comparator;

/**
 * 联系人排序：
 * 
 * 1. 根据A,B,C 显示排序
 * 2. 首字母相同时按联系人类型排序
 * <p>
 * 
 */

final class ContactInitialComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByInitialAndType((Contact) lhs, (Contact) rhs);
	}

	/**
	 * Types 1, 2 and 5 get rank 1 and all others rank 0, and the rank matters only when the top
	 * characters are equal. Example: 'C' with type 5 against 'C' with type 7 gives -1, while '#'
	 * against 'A' gives 1 before any rank is read.
	 */
	public int compareByInitialAndType(Contact lhs, Contact rhs) {
		/**
		 * 类型1、2、5的联系人在首字母相同时排在前面
		 */
		int contact1Type = 0;
		int contact2Type = 0;

		if (lhs.getType() == 1
				|| lhs.getType() == 2||lhs.getType() == 5) {
			contact1Type = 1;
		}

		if (rhs.getType() == 1
				|| rhs.getType() == 2||rhs.getType() == 5) {
			contact2Type = 1;
		}

		/**
		 * 按照首字母比较, 首字母为A-Z的排在前面
		 */
		if (!(lhs.getTopChar() >= 'A' && lhs.getTopChar() <= 'Z')
				&& (rhs.getTopChar() >= 'A' && rhs.getTopChar() <= 'Z')) {
			return 1;
		} else if (!(rhs.getTopChar() >= 'A' && rhs.getTopChar() <= 'Z')
				&& (lhs.getTopChar() >= 'A' && lhs.getTopChar() <= 'Z')) {
			return -1;
		} else {
			if (lhs.getTopChar() > rhs.getTopChar()) {
				return 1;
			} else if (lhs.getTopChar() < rhs.getTopChar()) {
				return -1;
			} else if (lhs.getTopChar() == rhs.getTopChar()){
				if((contact1Type==1&&contact2Type==0)){
					return -1;
				}else if(contact2Type==1&&contact1Type==0){
					return 1;
				}
			}
		}

		// Reached when both the characters and the ranks match, so a stable sort keeps such pairs
		// in their input order.
		return 0;
	}

}
