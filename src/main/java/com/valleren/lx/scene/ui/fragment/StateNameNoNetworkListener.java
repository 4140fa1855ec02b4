/*
 * No-network path of the column name request; it dismisses the progress and shows a toast.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.http.SceneHttpClient;

/**
 * Without network the name is not saved.
 */
class StateNameNoNetworkListener implements SceneHttpClient.NoNetworkListener {

	final ScMineFrag owner;

	StateNameNoNetworkListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onNoNetwork() {
		owner.dismissProgress();
		owner.showToast("网络不可用");
	}
}
