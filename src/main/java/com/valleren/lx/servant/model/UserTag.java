/*
 * Plain tag record with an id, a type and a request count, each read and written through a getter
 * and setter pair.
 */
package com.valleren.lx.servant.model;

/**
 * description 用户标签实体对象<br>
 */
public class UserTag {

	/**
	 * 标签Id
	 */
	private int tagId;

	/**
	 * 标签类型
	 */
	private int tagType;

	/**
	 * 标签被请求次数
	 */
	private int tagCount;

	public int getTagCount() {
		return tagCount;
	}

	public int getTagId() {
		return tagId;
	}

	public int getTagType() {
		return tagType;
	}

	public void setTagCount(int tagCount) {
		this.tagCount = tagCount;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public void setTagType(int tagType) {
		this.tagType = tagType;
	}

}
