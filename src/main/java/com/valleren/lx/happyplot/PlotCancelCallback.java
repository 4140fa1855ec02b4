/*
 * Turns the server reply to a cancel request into a message on the detail activity's handler. A
 * reply of 1 posts 502, any other number posts 503, and an empty reply or a request error posts
 * -1.
 */
package com.valleren.lx.happyplot;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class PlotCancelCallback implements RequestListener
{
    final PlotDetailAct activity;

    PlotCancelCallback(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onComplete(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            // Only exactly 1 counts as success, so "0" or "2" both post 503. Text that is not an
            // integer makes parseInt throw here.
            if (Integer.parseInt(s) == 1)
            {
                activity.handler.sendEmptyMessage(502);
            } else
            {
                activity.handler.sendEmptyMessage(503);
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
