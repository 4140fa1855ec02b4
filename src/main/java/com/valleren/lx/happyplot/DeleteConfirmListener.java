package com.valleren.lx.happyplot;

import com.valleren.view.TwoButtonCallback;

/**
 * The confirm dialog of deleting a collected shout: button 1 deletes it on the server.
 */
class DeleteConfirmListener implements TwoButtonCallback {
	final PlotMyCollectFrag fragment;
	final PlotShout shout;
	final int index;

	DeleteConfirmListener(PlotMyCollectFrag fragment, PlotShout shout, int index) {
		this.fragment = fragment;
		this.shout = shout;
		this.index = index;
	}

	@Override
	public void onBtn1Click() {
		fragment.deleteShout(index);
	}

	@Override
	public void onBtn2Click() {
	}
}
