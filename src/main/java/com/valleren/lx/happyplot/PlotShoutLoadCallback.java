/*
 * Parses the reply to the detail request into a PlotShout and posts it to the activity's handler
 * as message 200, with the shout in obj. An empty reply, the reply -9 or a request error posts -1.
 * A reply that is not valid JSON is only printed, so no message is sent and the progress dialog
 * stays up.
 */
package com.valleren.lx.happyplot;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class PlotShoutLoadCallback implements RequestListener
{
    PlotShoutLoadCallback(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    final PlotDetailAct activity;

    @Override
    public void onComplete(String s)
    {
        if (!TextUtils.isEmpty(s) && !"-9".equals(s))
        {
            // Logs a fixed enum ordinal and the raw reply under the activity's tag, for debugging.
            Log.d(activity.tag, ActType.BASKETBALL.ordinal() + "");
            Log.d(activity.tag, s);
            try
            {
                JSONObject json = new JSONObject(s);
                PlotShout shout = new PlotShout(json);
                Message msg = activity.handler.obtainMessage();
                msg.what = 200;
                msg.obj = shout;
                activity.handler.sendMessage(msg);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        } else
        {
            activity.handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onError(LXHTTPException lxhttpexception)
    {
        activity.handler.sendEmptyMessage(-1);
    }
}
