/*
 * A pull-to-refresh on the recommend list calls FriendRecommend's loadRecommendContacts.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.OnRefreshListener;

class RecommendRefreshListener implements OnRefreshListener {

	final FriendRecommend recommendAct;

	RecommendRefreshListener(FriendRecommend recommend) {
		this.recommendAct = recommend;
	}

	@Override
	public void onRefresh() {
		recommendAct.loadRecommendContacts();
	}
}
