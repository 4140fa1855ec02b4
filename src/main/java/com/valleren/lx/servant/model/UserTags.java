/*
 * Holds the deserialized tag list, with no setter, so getList returns null when none was filled.
 */
package com.valleren.lx.servant.model;

import java.util.List;

/**
 * description 用户收到的印象标签列表<br>
 */
public class UserTags {

	private List<UserTag> list;

	public List<UserTag> getList() {
		return list;
	}
}
