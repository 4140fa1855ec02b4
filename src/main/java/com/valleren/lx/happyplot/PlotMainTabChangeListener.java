/*
 * Recolours the bottom tab labels on a tab change: only the tab whose title equals tabId gets the
 * pressed colour. Selecting the fourth tab also clears the office system notification count.
 */
package com.valleren.lx.happyplot;

import android.widget.TabHost;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;

class PlotMainTabChangeListener implements TabHost.OnTabChangeListener {

	final PlotMainTabFragBase base;
	final int tabCount;
	
	PlotMainTabChangeListener(PlotMainTabFragBase base, int n) {
		this.base = base;
		this.tabCount = n;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		// Tab ids are matched against base.tabTitles, so tabTitles needs at least tabCount
		// entries, and at least four for the check below.
		for (int i=0; i<tabCount; i++) {
			if (tabId.equals(base.tabTitles[i])){
				base.tabItems.get(i).setTextColor(base.getResources().getColor(R.color.bottom_plot_press_bgd));
			} else {
				base.tabItems.get(i).setTextColor(base.getResources().getColor(R.color.bottom_plot_unpress_bgd));
			}
		}
		
		if(tabId.equals(base.tabTitles[3])){
			LXApplication.getInstance().getMessageCounter().clearOfficeSysNotifiCount(
					base.context, LXApplication.getInstance().getCurrentOfficeId(), 
					9901L, 0L);
			
		}
	}
	
}
