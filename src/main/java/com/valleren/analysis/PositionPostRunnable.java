/*
 * Unlike PositionFlushRunnable, this runnable never reads or deletes the cache file. It only adds
 * this one position to the cache, through LXAnaServer.saveInfoToFile.
 */
package com.valleren.analysis;

import android.content.Context;
import android.util.Log;

/**
 * Posts one position directly. It is cached for a later flush only when the post fails.
 */
final class PositionPostRunnable implements Runnable{
	final Context context;
	final Position newPosition;
	
	PositionPostRunnable(Context _context,Position _position){
		this.context = _context;
		this.newPosition = _position;
	}
	@Override
	public void run() {
		// The body is a single JSON object, unlike the array the flush sends.
		LXHttpMessage result = NetworkUitlity.post(context, AnaConstants.DATA_POSITION,newPosition.toJson().toString());
		Log.d("ana", result.getMsg().toString());
		// A false flag is the only case that writes to disk; the message is logged either way.
		if(!result.isFlag()){
			LXAnaServer.saveInfoToFile(AnaConstants.DATA_POSITION,newPosition.toJson(),context);
		}
	}
}
