/*
 * Emoji record: an image resource id, a second big-image id, a text desc and the drawable name it
 * was resolved from. Several accessors are aliases: getImageId, getResId and getIconResId all
 * return imageId, and getDesc, getCharacter, getCode and getFaceText all return desc. setImageId
 * and setResId change imageId only, never bigImageId.
 */
package com.valleren.model;

import android.content.Context;

public class Emoji {
	private String desc;
	private int bigImageId;
	private int imageId;
	private String name;

	public Emoji() {

	}

	/** A face shown by the drawable resId; its text is set when the face table is laid out. */
	public Emoji(int resId) {
		this.imageId = resId;
		this.bigImageId = resId;
	}

	public Emoji(Context context, String drawableName, String desc) {
		this.desc = desc;
		this.name = drawableName;
		try {
			// Looks up drawableName + "_big" by name; getIdentifier gives 0 when no such drawable
			// exists, and EmojiGridAdapter shows an id of 0 as its placeholder.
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

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getResId() {
		return imageId;
	}

	public void setResId(int resId) {
		this.imageId = resId;
	}

	public int getIconResId() {
		return imageId;
	}

	/** The face's text, e.g. "[呲牙]". */
	public String getCharacter() {
		return desc;
	}

	public String getCode() {
		return desc;
	}

	public String getFaceText() {
		return desc;
	}

	public String getName() {
		return name;
	}
}
