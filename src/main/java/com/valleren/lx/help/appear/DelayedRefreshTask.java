package com.valleren.lx.help.appear;

/**
 * When run, this only dismisses the publisher's waiting dialog.
 */
class DelayedRefreshTask implements Runnable{
	
	final AppearShoutPublisher publisher;
	
	DelayedRefreshTask(AppearShoutPublisher publisher){
		this.publisher = publisher;
	}
	
	@Override
	public void run(){
		publisher.dismissWaitingDialog();
	}
	
}
