/*
 * Asks VisitorListAct for the next page when the list reaches its end. hasMore serves as both the
 * gate and a lock: clearing it before the request stops further scroll events from starting
 * another one. The handler sets it again when the page arrives or fails.
 */
package com.valleren.feed;

import android.widget.Toast;

import com.valleren.view.LoadMoreListener;

class VisitorListLoadMoreListener
	implements LoadMoreListener
{

	@Override
	public void onLoadMore()
	{
		if(activity.hasMore)
        {
            activity.hasMore = false;
            Toast.makeText(activity.activity, "\u6B63\u5728\u52A0\u8F7D\u66F4\u591A", 500).show();
            // pageIndex is raised before loadNextPage, so the request uses the new page. Code 1006
            // lowers it again on failure.
            activity.pageIndex++;
            activity.loadNextPage();
        }
		
	}
	
		VisitorListLoadMoreListener(VisitorListAct act)
		{
			super();
			this.activity = act;
		}

		final VisitorListAct activity;

}
