/*
 * Serializable value object for one impress tag, filled by deserialization since only id has a
 * setter.
 */
package com.valleren.lx.servant.model;

import java.io.Serializable;

/**
 * description 印象（可以送给对方的标签），目录在 res/raw/impress.json<br>
 */
public class Impress implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id alone identifies an impress; the selection code compares and rewrites only this
	 * field.
	 */
	private int id;

	private String name;

	/**
	 * 印象类型，2 为展示在头像上的印象
	 */
	private int type;

	/**
	 * 送出它需要的鲜花数
	 */
	private int cost;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getCost() {
		return cost;
	}
}
