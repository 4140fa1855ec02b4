/*
 * Fires LoadMoreListener.onLoadMore when a list stops scrolling with its final item visible;
 * onScroll does nothing.
 */
package com.valleren.view;

import android.view.View;
import android.widget.AbsListView;

import com.valleren.util.LogUtil;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener{
	private int lastVisiblePosition = 0;
	private int lastChildTop = 0;
	private LoadMoreListener listener;
	
	public LoadMoreScrollListener(LoadMoreListener lis) {
		this.listener = lis;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// With a count of 20, the check passes only when position 19 is the last visible
				// one.
				if(view.getLastVisiblePosition() == view.getCount()-1){
					// The last child is the lowest visible row; its on-screen position is read and
					// logged before the callback.
					View last = view.getChildAt(view.getChildCount() - 1);
					int[] location = new int[2];
					last.getLocationOnScreen(location);
					int top = location[1];
					lastVisiblePosition = view.getLastVisiblePosition();
					lastChildTop = top;
					LogUtil.log("x" + location[0], "y" + location[1]);
					if(view.getLastVisiblePosition() == lastVisiblePosition && lastChildTop == top){
						listener.onLoadMore();
					}
				}
				// Both fields are cleared on every idle event, so nothing carries over between
				// scroll stops.
				lastVisiblePosition = 0;
				lastChildTop = 0;
			break;
		}
	}
}
