/*
 * Turns the server reply to a delete request into a handler message for the detail activity. A
 * reply of 1 posts 702, any other number posts 703, and an empty reply or a request error posts
 * -1.
 */
package com.valleren.lx.happyplot;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class PlotDeleteCallback implements RequestListener
{
    final PlotDetailAct activity;

    PlotDeleteCallback(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onComplete(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            // Only exactly 1 counts as success, for example "0" posts 703. Text that is not an
            // integer makes parseInt throw here.
            if (Integer.parseInt(s) == 1)
            {
                activity.handler.sendEmptyMessage(702);
            } else
            {
                activity.handler.sendEmptyMessage(703);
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
