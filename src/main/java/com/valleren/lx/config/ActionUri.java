package com.valleren.lx.config;

import android.util.Log;

import com.valleren.util.TextUtil;

/**
 * 拼接 lianxi:// 形式的 action
 */
public class ActionUri {
	
	
	public static String buildAction(String type,String uri) {
		Log.v("app","uri getAction = lianxi://"+type+"/"+uri);
		return "lianxi://"+type+"/"+uri;
	}
	/**
	 * A blank extra falls back to buildAction, so no trailing slash or extra segment is added.
	 */
	public static String buildActionWithExtra(String type,String uri,String extra) {
		String action;
		if(TextUtil.isBlank(extra))
		{
			action=buildAction(type, uri);
		}
		else
		{
			Log.v("app","uri getAction = lianxi://"+type+"/"+uri+"/"+extra);
			action="lianxi://"+type+"/"+uri+"/"+extra;
		}
		return action;
	}
	
    
}
