package com.valleren.db;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.valleren.lx.res.StringIds;

/**
 * Content URI for logininfo, built from the provider authority held in resources.
 */
public class LoginInfoTable implements BaseColumns {

	public static Uri getLoginInfoUri(Context context) {
		return Uri.parse("content://" + context.getResources().getString(StringIds.authorities) + "/logininfo");
	}
}
