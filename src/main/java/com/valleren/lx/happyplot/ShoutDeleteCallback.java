/*
 * Reports the result of a shout delete request to the fragment's handler: a completed request
 * posts 1113 with the row position in arg1, and an error posts 1112.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ShoutDeleteCallback implements RequestListener {
	final PlotActivityFragment fragment; 
	
	final int position;
	
	ShoutDeleteCallback(final PlotActivityFragment fragment, int position) {
		this.fragment = fragment;
		
		this.position = position;
	}

	@Override
	public void onComplete(String response) {
        Message msg = new Message();
        // The response body is not inspected, so any reply the request layer reports as complete
        // is posted as 1113.
        msg.what = 1113;
        msg.arg1 = position;
        fragment.handler.sendMessage(msg);
	}

	@Override
	public void onError(LXHTTPException e) {
        fragment.handler.sendEmptyMessage(1112);
	}
}
