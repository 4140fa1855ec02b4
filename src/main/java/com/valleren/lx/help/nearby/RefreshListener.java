/*
 * Pull-to-refresh callback that posts code 2 to the activity's handler, which requests a fresh
 * first page.
 */
package com.valleren.lx.help.nearby;

import com.valleren.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final NearbyListFragAct owner;
	
	RefreshListener(NearbyListFragAct parent){
		owner = parent;
	}

	@Override
	public void onRefresh() {
		owner.handler.sendEmptyMessage(2);
	}
}
