/*
 * Unordered set of six message-type ids; HashSet iteration need not follow the order of the add
 * calls.
 */
package com.valleren.lx.config;

import java.util.HashSet;

final class MessageTypeIdSet extends HashSet<Long> {

	MessageTypeIdSet() {
		super();
		/**
		 * 联系人
		 */
		add(3001L);
		add(8001L);
		/**
		 * 一主二仆
		 */
		add(40L);
		
		add(50L);
		/**
		 * 公主搭车
		 */
		add(9900L);
		/**
		 * 快乐小区
		 */
		add(9901L);
	}
}
