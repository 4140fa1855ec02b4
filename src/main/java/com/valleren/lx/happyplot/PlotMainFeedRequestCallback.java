/*
 * Forwards the raw reply of a feed request to feed.handler as message 2223 and leaves parsing to
 * the handler. It sends 2222 if building or sending that message throws, and 2221 on a network
 * error.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class PlotMainFeedRequestCallback implements RequestListener {

	final PlotMainFeedFrag feed;
	
	PlotMainFeedRequestCallback(PlotMainFeedFrag feed) {
		this.feed = feed;
	}
	
	@Override
	public void onComplete(String response) {
		try{
	        // 请求成功，处理返回的数据
	        Message msg = new Message();
	        msg.obj = response;
	        msg.what = 2223;
	        feed.handler.sendMessage(msg);
		}catch(Exception e){
			e.printStackTrace();
			
			// 请求失败，返回信息有问题
			feed.handler.sendEmptyMessage(2222);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// 请求失败
        feed.handler.sendEmptyMessage(2221);
	}
}
