/*
 * Posts userInfo.toJson as the only element of a JSON array under DATA_USERINFO. On a false flag
 * the object is cached through LXAnaServer.saveInfoToFile and the server message is logged as an
 * error. On success the cached user-info file is deleted (its path is built like the position
 * cache's) and LXAnaServer.setUserInfoSended is called.
 */
package com.valleren.analysis;

import android.content.Context;
import android.util.Log;

import java.io.File;

import org.json.JSONArray;

/**
 * Uploads one user record wrapped in a JSON array. On failure the record is cached; on success any
 * cached user file is removed.
 */
final class UserInfoUploadRunnable implements Runnable{
	final UserInfo userInfo;
	final Context context;
	
	UserInfoUploadRunnable(UserInfo _userinfo,Context _context){
		this.userInfo = _userinfo;
		this.context = _context;
	}
	
	@Override
	public void run() {
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(userInfo.toJson());
		LXHttpMessage result = NetworkUitlity.post(context, AnaConstants.DATA_USERINFO, jsonArray.toString());
		if(!result.isFlag()){
			// The cached form is the bare object, not the one-element array that was posted.
			LXAnaServer.saveInfoToFile(AnaConstants.DATA_USERINFO, userInfo.toJson(),context);
			Log.e("Errorinfo",result.getMsg());
		}else{
			String filePath = CommonUtil.getFileDic(context) + CommonUtil.getFileNameByType(AnaConstants.DATA_USERINFO);
			File file = new File(filePath);
			if(file.exists()){
				file.delete();
			}
			// Marks the user info as sent only after the server reply parses as a positive number.
			LXAnaServer.setUserInfoSended(context);
		}
	}

}
