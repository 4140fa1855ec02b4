/*
 * Wraps the publisher's dismissWaitingDialog call in a Runnable so it can be posted and run later.
 */
package com.valleren.lx.help.appear;

/**
 * When run, this only dismisses the publisher's waiting dialog.
 */
class DismissWaitingDialogRunnable implements Runnable{
	
	final AppearShoutPublisher publisher;
	
	DismissWaitingDialogRunnable(AppearShoutPublisher publisher){
		this.publisher = publisher;
	}
	
	@Override
	public void run(){
		publisher.dismissWaitingDialog();
	}
	
}
