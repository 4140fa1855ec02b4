/*
 * Refresh-complete listener that the nearby list activity registers on its PushListView, holding
 * that activity as its owner.
 */
package com.valleren.lx.help.nearby;

import com.valleren.view.OnRefreshCompleteListener;

class FooterCompleteListener implements OnRefreshCompleteListener {
	final NearbyListFragAct owner;
	
	FooterCompleteListener(NearbyListFragAct owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefreshComplete(boolean isRefresh, int index) {
	}
}
