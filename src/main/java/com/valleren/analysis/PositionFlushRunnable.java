/*
 * Reads the whole cached position file for DATA_POSITION from the app storage directory and posts
 * its text as one body. The cache file is deleted only when the result flag is true, so a failed
 * or skipped post leaves it in place. The new position's JSON then goes through
 * LXAnaServer.saveInfoToFile.
 */
package com.valleren.analysis;

import android.content.Context;
import android.util.Log;

import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

import java.io.File;

/**
 * Flushes cached positions first, then caches the new position, so the new one is never posted in
 * this run.
 */
final class PositionFlushRunnable implements Runnable{
	final Context context;
	final Position newPosition;
	
	PositionFlushRunnable(Context _context,Position _position){
		this.context = _context;
		this.newPosition = _position;
	}
	
	@Override
	public void run() {
		// Directory and file name are joined with no separator, the same way
		// UserInfoUploadRunnable builds its path.
		String storagePath = CommonUtil.getFileDic(context);
		String fileName = CommonUtil.getFileNameByType(AnaConstants.DATA_POSITION);
		String strLocations = (String) FileUtil.readFile(storagePath + fileName);
		// "[]" is skipped because an empty array has nothing to send.
		if (TextUtil.isNotBlank(strLocations) && !strLocations.equals("[]")) {
			LXHttpMessage result = NetworkUitlity.post(context, AnaConstants.DATA_POSITION,strLocations);
			Log.d("ana", result.getMsg().toString());
			if (result.isFlag()) {
				// The variable is reused to hold the path of the file that was just sent.
				strLocations = storagePath + fileName;
				File file = new File(strLocations);
				if (file.exists()) {
					file.delete();
				}
			}
		}
		// Runs whether or not the flush succeeded, so the new position is appended to what
		// remains.
		LXAnaServer.saveInfoToFile(AnaConstants.DATA_POSITION, newPosition.toJson(),context);
	}

}
