/*
 * Handles the reply to posting a comment. On a reply of 1 it builds a Comment from the text still
 * in the activity's input, adds it to the shown comments and posts 402. Any other number posts
 * 403, and an empty reply or a request error posts -1.
 */
package com.valleren.lx.happyplot;

import android.text.TextUtils;

import com.valleren.feed.Comment;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class PlotCommentCallback implements RequestListener
{
    final PlotDetailAct activity;

    PlotCommentCallback(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onComplete(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            // Parsed as long, unlike the other callbacks; non-numeric text is reported as failure.
            long result;
            try
            {
                result = Long.parseLong(s);
            } catch (NumberFormatException e)
            {
                activity.handler.sendEmptyMessage(-1);
                return;
            }
            if (result == 1L)
            {
                // The input text is read here, twice, so it must not be cleared before this runs;
                // the handler clears it only when it receives 402.
                Comment comment = activity.createComment(activity.getCommentContent());
                activity.updateComments(activity.appendComment(activity.getCommentContent(), comment));
                activity.handler.sendEmptyMessage(402);
            } else
            {
                activity.handler.sendEmptyMessage(403);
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
