/*
 * Immutable value for one picker entry, set only in the constructor and read through getters. It
 * also keeps a reference to its owning ConstellationSelectFragment.
 */
package com.valleren.lx.queen.ui.fragment;

/**
 * One constellation of the picker: its name, dates and image.
 */
class ConstellationItem {
	final ConstellationSelectFragment owner;
	private final String name;
	private final String date;
	private final int imageRes;

	ConstellationItem(ConstellationSelectFragment owner, String name, String date, int imageRes) {
		this.owner = owner;
		this.name = name;
		this.date = date;
		this.imageRes = imageRes;
	}

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public int getImageRes() {
		return imageRes;
	}
}
