/*
 * Keeps the user's activity list in step with broadcasts, choosing a branch by intent action.
 * Reload actions call fragment.requestFirstPage, while praise and delete updates edit
 * fragment.shouts in place and push it back into fragment.adapter.
 */
package com.valleren.lx.happyplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlotMyActivityReceiver extends BroadcastReceiver {

	final PlotMyActivityFragment fragment;
	
	PlotMyActivityReceiver(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent it) {

		if (it.getAction().equals("com.valleren.lx.plot.myactivity")) {
			// The "qtype" extra replaces the current query type before reloading; a missing key
			// reads as 0.
			fragment.queryType= it.getExtras().getInt("qtype");
			fragment.listView.setRefreshing();
			fragment.requestFirstPage();
			
		} else if (it.getAction().equals("com.valleren.lx.plot.send.access")) {
			int status=it.getIntExtra("status", 0);
			// Only status 1 reloads; a missing extra reads as 0.
			if (status==1){
				fragment.requestFirstPage();
			}
			
		} else if(it.getAction().equals("com.valleren.lxoffice.office.event.updatepraise")) {
			PlotShout plotShout = (PlotShout) it.getSerializableExtra("plotShout");
	    	if(plotShout!=null){
	    		
	    		for(int i=0; i<fragment.shouts.size(); i++){
					PlotShout shout = fragment.shouts.get(i);
					// Only the first entry with a positive id equal to the broadcast shout's id is
					// replaced.
					if(shout!=null && shout.getId()>0 && shout.getId()==plotShout.getId()){
						fragment.shouts.set(i, plotShout);
			    		break;
					}
				}
	    	      		
	    		if(fragment.adapter!=null){
	    			fragment.adapter.setShoutList(fragment.shouts);
		    		fragment.adapter.notifyDataSetChanged();	
	    		}
	    		
	    	} else {
	    		if(fragment.adapter!=null){
	    			// Without a shout extra, the list is taken back from the adapter.
	    			fragment.shouts = fragment.adapter.getShoutList();
	    		}
	    	}
	    	
		} else if (it.getAction().equals("com.valleren.lx.plot.join.quit.change")) {
			// 加入或退出成功之后刷新
			fragment.requestFirstPage();
			
		} else if (it.getAction().equals("com.valleren.lx.plot.delete.cancel.change")) {
			PlotShout plotShout = (PlotShout) it.getSerializableExtra("plotShout");
			for(int i=0; i<fragment.shouts.size(); i++){
				PlotShout shout = fragment.shouts.get(i);
				// Deletions match on the broadcast shout's getoShoutId().
				if(shout.getId()==plotShout.getoShoutId()){
					fragment.shouts.remove(i);
					fragment.adapter.notifyDataSetChanged();  
				}
			}
			fragment.adapter.setShoutList(fragment.shouts);
			// itemCount is reset to the new size so the adapter shows only the remaining rows.
			fragment.adapter.itemCount=fragment.shouts.size();
			fragment.adapter.notifyDataSetChanged(); 
			
		} else if (it.getAction().equals("com.valleren.lx.plot.change.plot.updata")){
			// The plot name is refreshed on every such broadcast, but the list reloads only when
			// isUpData is true.
			fragment.plotName = PlotDataUtil.getPlotName(context, fragment.plotId);
			boolean isUpData = false; 
			if(it != null){
				isUpData = it.getBooleanExtra("isUpData", false);
			}
				
			if(isUpData){
				fragment.requestFirstPage();
			}
			
		}

	}
	
}
