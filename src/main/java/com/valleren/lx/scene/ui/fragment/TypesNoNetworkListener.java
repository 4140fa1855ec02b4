/*
 * No-network path of ScMineFrag's card types request; it only shows a toast.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.http.SceneHttpClient;

/**
 * Without network nothing is loaded.
 */
class TypesNoNetworkListener implements SceneHttpClient.NoNetworkListener {

	final ScMineFrag owner;

	TypesNoNetworkListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onNoNetwork() {
		owner.showToast("网络不可用");
	}
}
