/*
 * Keeps the main feed in step with broadcasts from other screens, choosing a branch by intent
 * action. Some actions reload the first page through feed.loadShouts(false), while praise and
 * delete updates edit feed.shouts in place and push it back into feed.adapter.
 */
package com.valleren.lx.happyplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlotMainFeedReceiver extends BroadcastReceiver {

	final PlotMainFeedFrag feed;
	
	PlotMainFeedReceiver(PlotMainFeedFrag feed) {
		this.feed = feed;
	}
	
	@Override
	public void onReceive(Context context, Intent it) {

		if (it.getAction().equals("com.valleren.lx.plot.myactivity")) {
			feed.listView.setRefreshing();
			feed.loadShouts(false);
			
		} else if (it.getAction().equals("com.valleren.lx.plot.send.access")) {
			int status = it.getIntExtra("status", 0);
			// A missing status extra reads as 0, so only an explicit 1 reloads.
			if (status == 1) {
				feed.loadShouts(false);
			}
			
		} else if(it.getAction().equals("com.valleren.lxoffice.office.event.updatepraise")) {
			PlotShout plotShout = (PlotShout) it.getSerializableExtra("plotShout");
	    	if(plotShout!=null){
	    		
	    		// Only the first entry with a positive id equal to the broadcast shout's id is
	    		// replaced.
	    		for(int i=0; i<feed.shouts.size(); i++){
					PlotShout shout = feed.shouts.get(i);
					if(shout!=null && shout.getId()>0 && shout.getId()==plotShout.getId()){
						feed.shouts.set(i, plotShout);
			    		break;
					}
				}
	    	      		
	    		if(feed.adapter!=null){
	    			feed.adapter.setShouts(feed.shouts);
		    		feed.adapter.notifyDataSetChanged();	
	    		}
	    		
	    	} else {
	    		// With no shout extra, the feed's list is taken back from the adapter instead.
	    		if(feed.adapter!=null){
	    			feed.shouts = feed.adapter.getShouts();
	    		}
	    	}
	    	
		} else if (it.getAction().equals("com.valleren.lx.plot.join.quit.change")) {
			// 加入或退出成功之后刷新
			feed.loadShouts(false);
			
		} else if (it.getAction().equals("com.valleren.lx.plot.delete.cancel.change")) {
			PlotShout plotShout = (PlotShout) it.getSerializableExtra("plotShout");
			for(int i=0; i<feed.shouts.size(); i++){
				PlotShout shout = feed.shouts.get(i);
				// Matching uses the broadcast shout's getoShoutId(), not its getId().
				if(shout.getId()==plotShout.getoShoutId()){
					feed.shouts.remove(i);
					feed.adapter.notifyDataSetChanged();  
				}
			}
			feed.adapter.setShouts(feed.shouts);
			// count is reset to the new list size so the adapter shows only what remains.
			feed.adapter.count=feed.shouts.size();
			feed.adapter.notifyDataSetChanged(); 
			
		} else if (it.getAction().equals("com.valleren.lx.plot.change.plot.updata")){
			// The plot name is re-read on every such broadcast; the title and list refresh only
			// when isUpData is true.
			feed.plotName = PlotDataUtil.getPlotName(context, feed.plotId);
			boolean isUpData = false; 
			if(it != null){
				isUpData = it.getBooleanExtra("isUpData", false);
			}
				
			if(isUpData){
				feed.topBar.setTitle(PlotDataUtil.shortenName( feed.plotName));
				feed.loadShouts(false);
			}
			
		}

	}
	
}
