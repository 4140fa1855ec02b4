/*
 * Turns the server reply to a quit request into a handler message for the detail activity. A reply
 * of 1 posts 602, any other number posts 603, and an empty reply or a request error posts -1.
 */
package com.valleren.lx.happyplot;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class PlotQuitCallback implements RequestListener
{
    final PlotDetailAct activity;

    PlotQuitCallback(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onComplete(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            // Only exactly 1 counts as success, for example "0" posts 603. Text that is not an
            // integer makes parseInt throw here.
            if (Integer.parseInt(s) == 1)
            {
                activity.handler.sendEmptyMessage(602);
            } else
            {
                activity.handler.sendEmptyMessage(603);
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
