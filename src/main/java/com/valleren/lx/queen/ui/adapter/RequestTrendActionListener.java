/*
 * Two-button dialog callback for one trend. Button 1 does nothing, and button 2 asks the holder to
 * run requestTrendAction on that trend.
 */
package com.valleren.lx.queen.ui.adapter;

import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.view.TwoButtonCallback;

class RequestTrendActionListener implements TwoButtonCallback {

	RequestTrendActionListener(TrendItemHolder holder, TrendMsg trend) {
		this.holder = holder;
		this.trend = trend;
	}

	final TrendItemHolder holder;
	final TrendMsg trend;

	@Override
	public void onBtn1Click() {
	}

	@Override
	public void onBtn2Click() {
		this.holder.requestTrendAction(trend);
	}
}
