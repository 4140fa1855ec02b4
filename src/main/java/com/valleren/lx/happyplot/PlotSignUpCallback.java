/*
 * Maps the sign-up reply to handler codes. Any number of 1 or more posts 302, -5 posts -5, any
 * other number posts -2, and an empty reply or a request error posts -1.
 */
package com.valleren.lx.happyplot;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class PlotSignUpCallback implements RequestListener
{
    final PlotDetailAct activity;

    PlotSignUpCallback(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onComplete(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            // For example, "3" posts 302 and "0" posts -2. Text that is not an integer makes
            // parseInt throw here.
            if (Integer.parseInt(s) >= 1)
            {
                activity.handler.sendEmptyMessage(302);
            } else
            {
                if (Integer.parseInt(s) == -5)
                {
                    activity.handler.sendEmptyMessage(-5);
                } else
                {
                    activity.handler.sendEmptyMessage(-2);
                }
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
