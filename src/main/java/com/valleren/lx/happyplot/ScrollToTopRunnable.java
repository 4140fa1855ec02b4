/*
 * Scrolls the create form's scroll view to position (0, 0) whenever it runs, so the form shows
 * from its top.
 */
package com.valleren.lx.happyplot;

/**
 * Shows the create form from its top.
 */
class ScrollToTopRunnable implements Runnable {
	final CreatePublicPlotView view;

	ScrollToTopRunnable(CreatePublicPlotView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.scrollView.scrollTo(0, 0);
	}
}
