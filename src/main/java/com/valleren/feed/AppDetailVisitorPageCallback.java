/*
 * Handles the reply for a later page of AppDetailSelect's visitor history. It parses exactly like
 * AppDetailVisitorCallback: the "data" array goes through FeedApi.parseHistory, or becomes an
 * empty ArrayList, and "n" is passed as visitorCount. Success is posted as 1004 and any failure as
 * 1002. These codes are separate from the first-page codes 1003 and 1001, so the handler can tell
 * a next page from a first load.
 */
package com.valleren.feed;

import android.os.Bundle;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppDetailVisitorPageCallback
	implements RequestListener
{

	@Override
	public void onComplete(String response)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(response);
                // optInt returns 0 when "n" is absent.
                int j = jsonobject.optInt("n");
                JSONArray jsonarray = jsonobject.optJSONArray("data");
                Object obj;
                if(jsonarray != null && jsonarray.length() > 0)
                    obj = FeedApi.parseHistory(jsonarray);
                else
                    obj = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putSerializable("listData", ((java.io.Serializable) (obj)));
                bundle.putInt("visitorCount", j);
                // obtainMessage stores the bundle in message.obj, which the handler must read.
                android.os.Message message = activity.handler.obtainMessage(1004, bundle);
                message.sendToTarget();
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                // A JSON error and a network error both end as an empty 1002 message.
                activity.handler.sendEmptyMessage(1002);
            }
        }

        @Override
        public void onError(LXHTTPException lxhttpexception)
        {
            activity.handler.sendEmptyMessage(1002);
        }

		AppDetailVisitorPageCallback(AppDetailSelect appdetailselect)
		{
				super();
				this.activity = appdetailselect;
		}

		final AppDetailSelect activity;

}
