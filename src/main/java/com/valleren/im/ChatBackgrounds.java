/*
 * Holds two parallel nine-entry arrays of chat background drawable resource IDs, and one shared
 * static selection index.
 */
package com.valleren.im;

import com.valleren.lx.help.R;

/**
 * 描述：聊天背景
 */
public class ChatBackgrounds {
	public static final int chatBackgrounds[] = {R.drawable.bg_chat_background1,R.drawable.bg_chat_background2,R.drawable.bg_chat_background3,R.drawable.bg_chat_background4,R.drawable.bg_chat_background5,R.drawable.bg_chat_background6,R.drawable.bg_chat_background7,R.drawable.bg_chat_background8,R.drawable.bg_chat_background9};
	public static final int chatBackgroundsAlt[] = {R.drawable.bg_chat_background11,R.drawable.bg_chat_background21,R.drawable.bg_chat_background31,R.drawable.bg_chat_background41,R.drawable.bg_chat_background51,R.drawable.bg_chat_background61,R.drawable.bg_chat_background71,R.drawable.bg_chat_background81,R.drawable.bg_chat_background91};
	/**
	 * Shared, mutable static state; it starts at -1 until some code assigns an index.
	 */
	public static int selectedBackground = -1;
}
