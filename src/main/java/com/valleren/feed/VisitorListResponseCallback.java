/*
 * Handles the reply for the first page of VisitorListAct's visitor list. The "data" array is
 * parsed with FeedApi.parseHistory, or becomes an empty ArrayList when missing or empty. "cn" and
 * "todayCn" supply the total and today's visit counts, read with optLong, so a missing key gives
 * 0. All of it is posted as 1003 in message.obj, and VisitorListHandler replaces the list with it.
 * A JSON error or a network error posts an empty 1001, which only stops the loading indicator.
 */
package com.valleren.feed;

import android.os.Bundle;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VisitorListResponseCallback
	implements RequestListener
{

	@Override
	public void onComplete(String response)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(response);
                JSONArray jsonarray = jsonobject.optJSONArray("data");
                Object history;
				if(jsonarray != null && jsonarray.length() > 0)
                    history = FeedApi.parseHistory(jsonarray);
                else
                    history = new ArrayList<>();
                Bundle bundle = new Bundle();
                long visitCountAll = jsonobject.optLong("cn");
                long visitCountToday = jsonobject.optLong("todayCn");
                bundle.putLong("visitCountAll", visitCountAll);
                bundle.putLong("visitCountToday", visitCountToday);
                bundle.putSerializable("listData", ((java.io.Serializable) (history)));
                // The bundle rides in message.obj, where VisitorListHandler looks for it.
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

		VisitorListResponseCallback(VisitorListAct act)
		{
			super();
			this.activity = act;
		}

		final VisitorListAct activity;

}
