/*
 * Builds the content URI for the t_im_conversation table, using the authority read from a string
 * resource.
 */
package com.valleren.db;

import android.content.Context;
import android.net.Uri;

import com.valleren.lx.res.StringIds;

public class ConversationTable {
	public static Uri getConversationUri(Context context) {
		return Uri.parse("content://" + context.getResources().getString(StringIds.authorities) + "/t_im_conversation");
	}

}
