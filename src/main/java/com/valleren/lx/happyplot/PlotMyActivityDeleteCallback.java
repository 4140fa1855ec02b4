/*
 * Reports a delete request's outcome to fragment.handler. Any completed reply counts as success
 * and sends 1113 with the row position in arg1; a network error sends 1112.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class PlotMyActivityDeleteCallback implements RequestListener {
	
	final PlotMyActivityFragment fragment;
	final int position;
	
	PlotMyActivityDeleteCallback(PlotMyActivityFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public void onComplete(String response) {
		// 成功删除
		Message msg = new Message();
		msg.what = 1113;
		msg.arg1 = position;
		fragment.handler.sendMessage(msg);
	}

	@Override
	public void onError(LXHTTPException e) {
		// 失败
		fragment.handler.sendEmptyMessage(1112);
	}
	
}
