/*
 * UI-thread task that shows a single-button notice asking the user to wait the given number of
 * minutes before posting again, built on the publisher's activity.
 */
package com.valleren.lx.help.appear;

import com.valleren.view.LXDialog;

class AppearFrequentDialogRunnable implements Runnable {

	final int minutes;
	final AppearShoutPublisher publisher;

	AppearFrequentDialogRunnable(AppearShoutPublisher publisher, int minutes) {
		this.publisher = publisher;
		this.minutes = minutes;
	}

	@Override
	public void run() {
		// minutes is already rounded up by AppearShoutPublisher from the server's wait interval.
		LXDialog dialog = new LXDialog(publisher.activity, "提示", "发布太频繁了哦~"
				+ minutes + "分钟之后再来试试吧", LXDialog.MODE.SINGLE_OK);
		dialog.setPositiveText("我知道了");
		dialog.setButtonListener(new AppearFrequentDialogListener(this));
		// The dialog is shown only while the activity is not finishing.
		if (!publisher.activity.isFinishing())
			dialog.show();
	}
}
