/*
 * Serializable gift record whose private fields Gson can fill directly. Only name has a setter;
 * the other fields are read-only once set.
 */
package com.valleren.lx.scene.model;

import java.io.Serializable;

/**
 * A gift that can be sent in the scene (and that unlocks a gift dynamic): its id, name, logo and
 * price in gold; in a user's list of gifts, how many of it they received.
 */
public class Goods implements Serializable {

	private long id;
	private String name;
	private String logo;
	private int price;
	/**
	 * Stays 0 unless the source data sets it.
	 */
	private int count;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public int getPrice() {
		return price;
	}

	public int getCount() {
		return count;
	}
}
