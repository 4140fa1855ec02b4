/*
 * Applies the results of sent-comment fetches to the fragment, keyed by msg.what: 1001 replaces
 * the list after a refresh, 1003 appends another page, and 1000, 1002 and 1008 end the spinner and
 * show a toast. It writes the fragment's comments, adapter and list view directly and saves the
 * list whenever new comments arrive. The adapter's count limits how many loaded comments are
 * shown, and the load-more listener raises it later.
 */
package com.valleren.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.feed.Comment;

import java.util.ArrayList;

class MySendCommentHandler extends Handler {
	
	/** 指向类 */
	private final MySendCommentFrag fragment;
	
	/**
	 * 构造函数
	 * @param frag 类
	 */
	MySendCommentHandler(MySendCommentFrag frag) {
		super();
		this.fragment = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			// The refresh state is ended first so the list does not keep spinning behind the
			// toast.
			this.fragment.listView.onRefreshComplete();
			Toast.makeText(this.fragment.activity, "网络异常",
					Toast.LENGTH_SHORT).show();
			break;
		case 1001: {
			@SuppressWarnings("unchecked")
			ArrayList<Comment> tmp = (ArrayList<Comment>) msg.obj;
			if (tmp != null && tmp.size() > 0) {
				this.fragment.comments = tmp;
				this.fragment.saveComments();
			} else {
				// An empty or null result still leaves a non-null empty list, so later size checks
				// and appends work.
				this.fragment.comments = new ArrayList<Comment>();
			}
			// Load-more is enabled only when a full page came back, e.g. pageSize 10 with 10
			// comments enables it and 7 disables it.
			if(this.fragment.comments!=null && this.fragment.comments.size()>=this.fragment.pageSize){
				this.fragment.listView.enableLoadMore();
			}else{
				this.fragment.listView.disableLoadMore();
			}
			this.fragment.adapter
					.setComments(this.fragment.comments);
			// Only the first page is shown at first: 25 comments with pageSize 10 gives count 10,
			// and 6 comments gives 6.
			this.fragment.adapter
					.setCount(this.fragment.comments
							.size() >= this.fragment.pageSize ? this.fragment.pageSize
							: this.fragment.comments.size());
			this.fragment.adapter.notifyDataSetChanged();
			this.fragment.listView.onRefreshComplete();
			break;
		}
		case 1002:
			this.fragment.listView.onRefreshComplete();
			Toast.makeText(this.fragment.activity, "获取失败",
					Toast.LENGTH_SHORT).show();
			break;
		case 1003: {
			@SuppressWarnings("unchecked")
			ArrayList<Comment> tmp = (ArrayList<Comment>) msg.obj;
			if (tmp != null && tmp.size() > 0)
			{
				// Appends to the current list instead of replacing it, so earlier pages stay in
				// place.
				this.fragment.comments.addAll(tmp);
				this.fragment.saveComments();
			}
			this.fragment.adapter
					.setComments(this.fragment.comments);
			// 显示全部评论
			this.fragment.adapter
					.setCount(this.fragment.comments.size());
			this.fragment.adapter.notifyDataSetChanged();
			if (tmp == null || tmp.size() == 0) {
				Toast.makeText(this.fragment.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			
			// An empty page turns load-more off; a non-empty page turns it on unless it is shorter
			// than pageSize, e.g. 4 of 10 turns it off again. A null page leaves the setting
			// unchanged.
			if(tmp!=null && tmp.size()==0){
				this.fragment.listView.disableLoadMore();
			}else if(tmp!=null && tmp.size()>=0){
				this.fragment.listView.enableLoadMore();
				
				if(tmp.size()<this.fragment.pageSize){
					this.fragment.listView.disableLoadMore();
				}
			}
			
			// Ends the load-more state whatever the page held.
			this.fragment.listView.onLoadMoreComplete();
			break;
		}
		case 1008:
			this.fragment.listView.onLoadMoreComplete();
			Toast.makeText(this.fragment.activity, "网络异常",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
