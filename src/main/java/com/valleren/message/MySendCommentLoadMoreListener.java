/*
 * Decides what a load-more gesture does from the adapter's visible count and the fragment's loaded
 * comments. It either reveals another page from memory, reveals the rest, or, once all are shown,
 * fetches the next page on a new thread.
 */
package com.valleren.message;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class MySendCommentLoadMoreListener implements FeedLoadMoreCallback {
	
	/** 类对象 */
	final MySendCommentFrag fragment;
	
	/**
	 * 构造函数
	 * @param fragment 类
	 */
	MySendCommentLoadMoreListener(MySendCommentFrag fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onLoadMore(View v) {
		// With pageSize 10 and 35 loaded, count 10 becomes 20, then 30; at 30, 30+10 is not under
		// 35, so the last branch shows all 35; at 35 the next call fetches.
		if (this.fragment.adapter.getCount()
				+ this.fragment.pageSize < this.fragment.comments
				.size()) {
			// 直接多显示pageSize条就好了
			this.fragment.adapter
					.setCount(this.fragment.adapter.getCount()
							+ this.fragment.pageSize);
			this.fragment.adapter
					.setComments(this.fragment.comments);
			// 刷新列表
			this.fragment.adapter.notifyDataSetChanged();
			// 恢复callBack状态
			this.fragment.listView.onLoadMoreComplete();
		} else if (this.fragment.adapter.getCount() == this.fragment.comments
				.size()) {
			// 请求新的页面
			Thread thread = new Thread(new LoadMoreCommentsRunnable(this));
			thread.start();

		} else {
			// 显示剩余的全部评论
			this.fragment.adapter
					.setCount(this.fragment.comments.size());
			this.fragment.adapter
					.setComments(this.fragment.comments);
			this.fragment.adapter.notifyDataSetChanged();
			// 恢复callBack状态
			this.fragment.listView.onLoadMoreComplete();
		}
		
	}
}
