/*
 * Handles the reply for a later page of VisitorListAct's visitor list. The "data" array is parsed
 * with FeedApi.parseHistory, or becomes an empty ArrayList. The total and today's counts go into a
 * bundle posted as 1004 in message.obj. VisitorListHandler appends these rows to the list. A JSON
 * error or a network error posts an empty 1006 instead.
 */
package com.valleren.feed;

import android.os.Bundle;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VisitorListPageCallback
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
                // "cn" is read twice, into visitCount and visitCountAll. optLong gives 0 when a
                // key is missing. VisitorListHandler reads only visitCountAll and visitCountToday.
                long visitCount = jsonobject.optLong("cn");
                Bundle bundle = new Bundle();
                bundle.putLong("visitCount", visitCount);
                long visitCountAll = jsonobject.optLong("cn");
                long visitCountToday = jsonobject.optLong("todayCn");
                bundle.putLong("visitCountAll", visitCountAll);
                bundle.putLong("visitCountToday", visitCountToday);
                bundle.putSerializable("listData", ((java.io.Serializable) (history)));
                // The two-argument obtainMessage stores the bundle in message.obj.
                android.os.Message message = activity.handler.obtainMessage(1004, bundle);
                message.sendToTarget();
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                // 1006 puts the page index back and allows paging again, so the page can be asked
                // for once more.
                activity.handler.sendEmptyMessage(1006);
            }
        }

        @Override
        public void onError(LXHTTPException lxhttpexception)
        {
            activity.handler.sendEmptyMessage(1006);
        }

		VisitorListPageCallback(VisitorListAct act)
		{
			super();
			this.activity = act;
		}

		final VisitorListAct activity;

}
