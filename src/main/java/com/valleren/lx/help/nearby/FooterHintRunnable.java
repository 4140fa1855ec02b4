/*
 * The hint text is always set first, even when the footer will be hidden, so it is ready whenever
 * the footer shows again.
 */
package com.valleren.lx.help.nearby;

/**
 * Posted to the nearby list: shows the footer with the given hint, or hides it.
 */
class FooterHintRunnable implements Runnable {
	final NearbyListFragAct owner;
	final String text;
	final boolean visible;

	FooterHintRunnable(NearbyListFragAct owner, String text, boolean visible) {
		this.owner = owner;
		this.text = text;
		this.visible = visible;
	}

	@Override
	public void run() {
		owner.listView.setSeeMoreHint(text);
		if (visible) {
			owner.listView.showFooter();
		} else {
			owner.listView.hideFooter();
		}
	}
}
