/*
 * Applies comment-list results posted by the three request callbacks to PlotCommentListAct: first
 * page (1, failure 2), pull refresh (3, failure 4), load more (5, failure 6), and -1 for any
 * network error. Each case stops the matching list-view spinner and turns load-more on or off from
 * the page size of 20.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class CommentListHandler implements Handler.Callback {

	final PlotCommentListAct activity;
	
	CommentListHandler(final PlotCommentListAct activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// A network error can come from any of the three requests, so both the refresh and
		// load-more indicators are stopped.
		case -1:
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			PlotDataUtil.showToast(activity.context, "网络异常");
			break;
		case 1: {
			ArrayList<PlotComment> dataList = (ArrayList<PlotComment>) msg.obj;
			if (dataList != null && dataList.size() != 0) {
				activity.comments.addAll(dataList);
				int size = dataList.size();
				activity.setCommentId(dataList.get(size - 1).getId());
				// A page shorter than 20 is taken as the last one: for example, 12 items disables
				// load-more, while exactly 20 sets hasMore and enables it.
				if (size < 20) {
					activity.listView.disableLoadMore();
				} else {
					activity.setHasMore(true);
					activity.listView.enableLoadMore();
				}
				activity.listView.onRefreshComplete();
				activity.commentAdapter.notifyDataSetChanged();
			} else {
				activity.listView.disableLoadMore();
				activity.listView.onRefreshComplete();
			}
			activity.updateTopBarButtons();
			break;
		}
		case 2:
			activity.listView.onRefreshComplete();
			PlotDataUtil.showToast(activity.context, "获取列表失败");
			break;
		case 3: {
			ArrayList<PlotComment> comments = (ArrayList<PlotComment>) msg.obj;
			if (comments != null && comments.size() != 0) {
				// Refresh replaces the current comments instead of appending, unlike cases 1 and
				// 5; an empty refresh keeps the old comments and only disables load-more.
				activity.comments.clear();
				activity.comments.addAll(comments);
				int size = comments.size();
				if (size < 20) {
					activity.listView.disableLoadMore();
				} else {
					activity.setHasMore(true);
					activity.listView.enableLoadMore();
				}
				activity.setCommentId(comments.get(size - 1).getId());
			} else {
				activity.listView.disableLoadMore();
			}
			activity.commentAdapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			break;
		}
		case 4:
			PlotDataUtil.showToast(activity.context, "刷新失败");
			activity.listView.onRefreshComplete();
			break;
		case 5: {
			activity.listView.onLoadMoreComplete();
			ArrayList<PlotComment> more = (ArrayList<PlotComment>) msg.obj;
			if (more != null && more.size() != 0) {
				// Load-more is enabled first and then disabled again at once when fewer than 20
				// items arrived.
				activity.listView.enableLoadMore();
				int size = more.size();
				if (size < 20) {
					activity.listView.disableLoadMore();
				} else {
					// The comment id and hasMore are updated here only for a full page of 20; a
					// short page just disables load-more.
					activity.setCommentId(more.get(size -1).getId());
					activity.setHasMore(true);
				}
				activity.comments.addAll(more);
				activity.commentAdapter.notifyDataSetChanged();
			} else {
				activity.listView.disableLoadMore();
				PlotDataUtil
						.showToast(activity.context, "没有更多数据");
			}
			break;
		}
		case 6:
			activity.listView.onLoadMoreComplete();
			PlotDataUtil
					.showToast(activity.context, "没有更多");
			// After a failed load-more parse, load-more is left enabled.
			activity.listView.enableLoadMore();
			break;

		}
		return true;
	}

}
