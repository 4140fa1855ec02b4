/*
 * Parses the server reply for the first page of AppDetailSelect's visitor history and hands it to
 * the activity's handler. The "data" array is turned into a list by FeedApi.parseHistory, and "n"
 * is passed as visitorCount. A good reply goes out as message 1003 with a bundle in obj.
 * Unparsable JSON or a network error both post an empty 1001. As a result, the handler sees one
 * failure code for both cases.
 */
package com.valleren.feed;

import android.os.Bundle;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppDetailVisitorCallback
	implements RequestListener
{

	@Override
	public void onComplete(String response)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(response);
                // optInt yields 0 when "n" is missing or not a number, so a reply without it
                // reports zero visitors instead of failing.
                int j = jsonobject.optInt("n");
                JSONArray jsonarray = jsonobject.optJSONArray("data");
                Object obj;
                // A missing or empty "data" array gives a new empty ArrayList. This way the bundle
                // carries a list, not null, for an empty page.
                if(jsonarray != null && jsonarray.length() > 0)
                    obj = FeedApi.parseHistory(jsonarray);
                else
                    obj = new ArrayList<>();
                Bundle bundle = new Bundle();
                // The cast requires the parsed list to be Serializable; an ArrayList is.
                bundle.putSerializable("listData", ((java.io.Serializable) (obj)));
                bundle.putInt("visitorCount", j);
                // The bundle travels in message.obj, not in setData.
                android.os.Message message = activity.handler.obtainMessage(1003, bundle);
                message.sendToTarget();
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                activity.handler.sendEmptyMessage(1001);
            }
        }

        @Override
        public void onError(LXHTTPException lxhttpexception)
        {
            activity.handler.sendEmptyMessage(1001);
        }

		AppDetailVisitorCallback(AppDetailSelect appdetailselect)
		{
				super();
				this.activity = appdetailselect;
		}

		final AppDetailSelect activity;

}
