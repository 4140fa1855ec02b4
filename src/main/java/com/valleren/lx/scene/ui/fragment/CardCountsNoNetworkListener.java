/*
 * Responds to SceneHttpClient's no-network callback with a network-unavailable toast and changes
 * nothing else on the page.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.http.SceneHttpClient;

/**
 * Without network the page keeps what it shows.
 */
class CardCountsNoNetworkListener implements SceneHttpClient.NoNetworkListener {

	final ScMineFrag owner;

	CardCountsNoNetworkListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onNoNetwork() {
		owner.showToast("网络不可用");
	}
}
