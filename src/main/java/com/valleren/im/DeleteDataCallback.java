/*
 * Listens for the group history deletion started by QuitGroupCallback; success only writes a
 * verbose log, and errors are ignored.
 */
package com.valleren.im;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class DeleteDataCallback implements RequestListener{
	final QuitGroupCallback parent;

	DeleteDataCallback(QuitGroupCallback quitCallback) {
		this.parent=quitCallback;
	}

	@Override
	public void onComplete(String result) {
		Log.v("TAG", "ChatGroupContactAct----删除数据成功");
	}

	@Override
	public void onError(LXHTTPException e) {
	}
}
