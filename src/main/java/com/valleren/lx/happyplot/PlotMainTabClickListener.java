/*
 * A tap while tab 0 is already showing sends the bottom-click broadcast instead of switching tabs;
 * from any other tab it just selects tab 0.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;

class PlotMainTabClickListener implements View.OnClickListener {

	final PlotMainTabFragBase base;
	
	PlotMainTabClickListener(PlotMainTabFragBase base) {
		this.base = base;
	}
	
	@Override
	public void onClick(View v) {
		if(base.tabHost.getCurrentTab()==0){
			// 广播通知
			base.context.sendBroadcast(new Intent("com.valleren.help.feed.updata.bottom.click"));
		}else{
			base.tabHost.setCurrentTab(0);	
		}
	}
	
}
