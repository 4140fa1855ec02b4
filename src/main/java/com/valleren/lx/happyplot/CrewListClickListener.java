/*
 * Click handler for a row's arrow that opens the PlotCrewList screen from the adapter's context.
 * It passes the clicked shout as the "plotShout" extra.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;

class CrewListClickListener implements View.OnClickListener {
	final PlotDetailAdapter adapter;
	final PlotShout shout;

	CrewListClickListener(PlotDetailAdapter plotDetailAdapter,
			PlotShout shout) {
		adapter = plotDetailAdapter;
		this.shout = shout;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PlotCrewList.class);
		intent.putExtra("plotShout", shout);
		adapter.context.startActivity(intent);
		
	}
}
