package com.valleren.model;

import android.content.Context;

public class Emoji {
	private String desc;
	private int bigImageId;
	private int imageId;
	private String name;

	public Emoji() {

	}

	/**
	 * Looks up the drawable named drawableName plus "_big" and uses it for both ids; if it is
	 * missing, getIdentifier yields 0.
	 */
	public Emoji(Context context, String drawableName, String desc) {
		this.desc = desc;
		this.name = drawableName;
		try {
			int id = context.getResources().getIdentifier(
					drawableName + "_big", "drawable",
					context.getPackageName());
			bigImageId = id;
			imageId = id;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}
}
