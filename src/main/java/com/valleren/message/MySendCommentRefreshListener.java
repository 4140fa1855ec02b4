/*
 * Turns a pull-to-refresh into a fresh load of the fragment's sent comments by calling
 * loadComments with true.
 */
package com.valleren.message;

import com.valleren.view.OnRefreshListener;

class MySendCommentRefreshListener implements OnRefreshListener {
	
	/** 类对象 */
	private final MySendCommentFrag fragment;
	
	/**
	 * 构造函数
	 * @param fragment 类对象
	 */
	MySendCommentRefreshListener(MySendCommentFrag fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.loadComments(true);
	}
	
}
