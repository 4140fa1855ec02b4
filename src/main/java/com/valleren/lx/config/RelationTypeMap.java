/*
 * Lookup from relation-type codes 1 to 5 to display names, iterated in ascending code order as
 * inserted.
 */
package com.valleren.lx.config;

import java.util.LinkedHashMap;

final class RelationTypeMap extends LinkedHashMap<Long, String> {

	private static final long serialVersionUID = -3134423047191304430L;

	RelationTypeMap() {
		super();
		put(1L, "直接联系人");
		put(2L, "间接帮");
		put(3L, "附近的人");
		put(4L, "行业帮");
		put(5L, "公益帮");
	}
}
