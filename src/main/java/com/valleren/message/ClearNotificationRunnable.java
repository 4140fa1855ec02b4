package com.valleren.message;

class ClearNotificationRunnable implements Runnable{
	final MySendCommentLoadMoreListener holder;

	ClearNotificationRunnable(MySendCommentLoadMoreListener holder){
		this.holder=holder;
	}
	
	@Override
	public void run() {
		holder.fragment.loadMoreComments();						
	}
}
