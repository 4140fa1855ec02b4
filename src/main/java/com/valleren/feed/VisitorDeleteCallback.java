/*
 * Reports the result of a single visitor-delete request to the adapter's handler. Success posts
 * 7008 with the deleted row's position, and failure posts 7009. These are the codes
 * VisitorDeleteHandler acts on.
 */
package com.valleren.feed;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class VisitorDeleteCallback
	implements RequestListener
{

	VisitorDeleteCallback(VisitorAdapter visitoradapter, int i)
	{
		super();
		this.adapter = visitoradapter;
		this.position = i;
		
	}

	@Override
	public void onComplete(String response)
        {
            Message message = new Message();
            message.what = 7008;
            // The row position rides in arg1. VisitorDeleteHandler reads it there to know which
            // entry to remove.
            message.arg1 = position;
            adapter.handler.sendMessage(message);
        }

        @Override
        public void onError(LXHTTPException lxhttpexception)
        {
            adapter.handler.sendEmptyMessage(7009);
        }

        	final int position;
        	final VisitorAdapter adapter;

}
