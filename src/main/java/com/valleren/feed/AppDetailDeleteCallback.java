/*
 * Receives the result of a delete request made from AppDetailSelect and passes it to the
 * activity's handler. Success posts 7008 carrying the delete type, and failure posts 7009 with no
 * data.
 */
package com.valleren.feed;

import android.os.Bundle;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class AppDetailDeleteCallback
	implements RequestListener
{

	@Override
	public void onComplete(String response)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("delType", delType);
            // The two-argument obtainMessage puts the bundle in message.obj, not in setData. The
            // receiver must therefore read it from obj.
            android.os.Message message = activity.handler.obtainMessage(7008, bundle);
            message.sendToTarget();
        }

        @Override
        public void onError(LXHTTPException lxHTTPException)
        {
            activity.handler.sendEmptyMessage(7009);
        }

		AppDetailDeleteCallback(AppDetailSelect appdetailselect, int i)
		{
				super();
				this.activity = appdetailselect;
				delType = i;
		}

		final AppDetailSelect activity;
		final int delType;

}
