/*
 * Identity table from each listed message-type id to itself, iterating 3001, 3002, then 0 through
 * 10 in insertion order.
 */
package com.valleren.lx.config;

import java.util.LinkedHashMap;

final class MessageTypeIdMap extends LinkedHashMap<Long, Long> {

	MessageTypeIdMap() {
		super();
		put(3001L, 3001L);
		put(3002L, 3002L);
		put(0L, 0L);
		put(1L, 1L);
		put(2L, 2L);
		put(3L, 3L);
		put(4L, 4L);
		put(5L, 5L);
		put(6L, 6L);
		put(7L, 7L);
		put(8L, 8L);
		put(9L, 9L);
		put(10L, 10L);
	}
}
