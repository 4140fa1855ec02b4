/*
 * Runnable whose run method calls loadMoreComments on the fragment held by the listener given at
 * construction.
 */
package com.valleren.message;

class LoadMoreCommentsRunnable implements Runnable{
	final MySendCommentLoadMoreListener holder;

	LoadMoreCommentsRunnable(MySendCommentLoadMoreListener holder){
		this.holder=holder;
	}
	
	@Override
	public void run() {
		holder.fragment.loadMoreComments();						
	}
}
