/*
 * Loads the next page of whichever list AppDetailSelect is showing when the list asks for more.
 * Each branch clears its own flag before requesting, so repeated scroll events start no second
 * request.
 */
package com.valleren.feed;

import android.widget.Toast;

import com.valleren.view.LoadMoreListener;

class AppDetailLoadMoreListener
	implements LoadMoreListener
{

	@Override
	public void onLoadMore()
        {
            // showFeedAction true means the comment list is on screen. Here showVisitorBar gates
            // loadCommentsPage, with true as its third argument.
            if(activity.showFeedAction)
            {
                if(activity.showVisitorBar)
                {
                	activity.showVisitorBar = false;
                    Toast.makeText(activity.context, "\u6B63\u5728\u52A0\u8F7D\u66F4\u591A", Toast.LENGTH_SHORT).show();
                    activity.loadCommentsPage(activity.ownerId, activity.feedId, true, activity.targetUserId);
                }
            } else
            if(activity.showCommentBar)
            {
            	activity.showCommentBar = false;
                Toast.makeText(activity.context, "\u6B63\u5728\u52A0\u8F7D\u66F4\u591A", Toast.LENGTH_SHORT).show();
                // pageNumber is raised before the request, so loadVisitorNextPage reads the page
                // it should fetch.
                activity.pageNumber++;
                activity.loadVisitorNextPage();
            }
        }

		AppDetailLoadMoreListener(AppDetailSelect appdetailselect)
		{
			super();
			this.activity = appdetailselect;
		}

		final AppDetailSelect activity;

}
