/*
 * Keeps the fragment's shout list in step with broadcasts from other screens by switching on the
 * intent action. Depending on the action, it posts a shout to the fragment's handler, reloads
 * shouts, updates one shout from the intent, removes matching shouts, or refreshes the title and
 * reloads. Any other action is ignored.
 */
package com.valleren.lx.happyplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

class PlotBroadcastReceiver extends BroadcastReceiver {
	
	final PlotActivityFragment fragment;
	
	PlotBroadcastReceiver(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.valleren.lx.plot.activity")) {
			PlotShout shout = (PlotShout) intent.getExtras().getSerializable(
					"plotShout");
			// A shout extra is handed to the fragment's handler as message 6; without one, the
			// actType extra becomes the new filter type and the list reloads.
			if (shout != null) {
				Message msg = new Message();
				msg.obj = shout;
				msg.what = 6;
				fragment.handler.sendMessage(msg);

			} else {
				fragment.filterType = intent.getExtras().getInt("actType");
				fragment.listView.setRefreshing();
				fragment.loadShouts();
			}
            
		} else if (intent.getAction().equals("com.valleren.lx.plot.send.access")) {
			int status = intent.getIntExtra("status", 0);
			// Status 1 reloads the list; any other value, including a missing extra that defaults
			// to 0, shows a toast.
			if (status == 1) {
				fragment.loadShouts();
			} else {
				Toast.makeText(context, "发布失败",
						Toast.LENGTH_SHORT).show();
			}
		} else if (intent.getAction().equals(
				"com.valleren.lx.plot.praise.comment.change")) {
			String change = intent.getStringExtra("change");
			// Only the plot_list change value triggers a reload.
			if (change.equals("plot_list")) {
				fragment.loadShouts();
			}
		} else if (intent.getAction().equals(
				"com.valleren.lxoffice.office.event.updatepraise")) {
			fragment.updateShoutFromIntent(intent);
		} else if (intent.getAction().equals(
				"com.valleren.lx.plot.join.quit.change")) {
			fragment.updateShoutFromIntent(intent);
		} else if (intent.getAction().equals("com.valleren.lx.plot.delete.cancel.change")) {
			PlotShout shout = (PlotShout) intent
					.getSerializableExtra("plotShout");
			// Removes shouts whose id equals the broadcast shout's getoShoutId, then resets the
			// adapter's count to the full remaining size.
			for (int i = 0; i < fragment.shouts.size(); i++) {
				if (fragment.shouts.get(i).getId() == shout.getoShoutId()) {
					fragment.shouts.remove(i);
					fragment.adapter.notifyDataSetChanged();
				}
			}
			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.itemCount = fragment.shouts.size();

			fragment.adapter.notifyDataSetChanged();
		}else if(intent.getAction().equals("com.valleren.lx.plot.change.plot.updata")){

			// The category is reread for the user on every such broadcast, but the title and the
			// list change only when isUpData is true.
			fragment.category = PlotDataUtil.getPlotName(context, fragment.userId);
			if (intent != null
					&& intent.getBooleanExtra("isUpData", false)) {

				fragment.topBar.setTitle(PlotDataUtil
						.shortenName(fragment.category));
				fragment.loadShouts();
			} 
		}
	}
}
