/*
 * Top-bar button callbacks. The first button closes the activity. The third opens the filter
 * screen only while the filter button is enabled, so it does nothing while a load is in progress.
 */
package com.valleren.lx.help.nearby;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class TopBarListener implements ThreeButtonListener {
	final NearbyListFragAct owner;
	
	TopBarListener(NearbyListFragAct parent){
		owner = parent;
	}
	
	@Override
	public void onButton1Click(View v) {
		owner.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {//筛选点击
		if(owner.isFilterEnabled()){
			owner.openFilterList();
		}
	}
	
}
