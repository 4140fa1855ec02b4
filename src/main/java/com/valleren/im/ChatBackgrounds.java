package com.valleren.im;

import com.valleren.lianxi.LxResources;

/**
 * 描述：聊天背景
 */
public class ChatBackgrounds {
	/**
	 * The two arrays are parallel by index: entry i of each belongs to the same background choice,
	 * and both hold nine entries.
	 */
	public static final int chatBackgrounds[] = {LxResources.DrawableResources.bg_chat_background1,LxResources.DrawableResources.bg_chat_background2,LxResources.DrawableResources.bg_chat_background3,LxResources.DrawableResources.bg_chat_background4,LxResources.DrawableResources.bg_chat_background5,LxResources.DrawableResources.bg_chat_background6,LxResources.DrawableResources.bg_chat_background7,LxResources.DrawableResources.bg_chat_background8,LxResources.DrawableResources.bg_chat_background9};
	public static final int chatBackgroundsAlt[] = {LxResources.DrawableResources.bg_chat_background11,LxResources.DrawableResources.bg_chat_background21,LxResources.DrawableResources.bg_chat_background31,LxResources.DrawableResources.bg_chat_background41,LxResources.DrawableResources.bg_chat_background51,LxResources.DrawableResources.bg_chat_background61,LxResources.DrawableResources.bg_chat_background71,LxResources.DrawableResources.bg_chat_background81,LxResources.DrawableResources.bg_chat_background91};
	/**
	 * -1 means no background has been chosen. Otherwise the value is read as an index into the
	 * arrays above.
	 */
	public static int selectedBackground = -1;
}
