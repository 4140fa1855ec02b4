package com.valleren.db;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.valleren.lx.res.StringIds;

/**
 * Supplies the content URI for the t_im table under the app's provider authority.
 */
public class ImTable implements BaseColumns {

	public static Uri getImUri(Context context) {
		return Uri.parse("content://" + context.getResources().getString(StringIds.authorities) + "/t_im");
	}
}
