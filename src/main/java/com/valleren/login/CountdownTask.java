/*
 * Runnable that posts message 101000, making the find-password handler decrement the activity's
 * seconds counter.
 */
package com.valleren.login;

/** 计数任务。 */
class CountdownTask implements Runnable {
	final FindPwdAlienAct1 findPwdActivity;
	
	CountdownTask(FindPwdAlienAct1 activity) {
		findPwdActivity = activity;
	}
	
	@Override
	public void run() {
		// 倒计时步进
		findPwdActivity.handler.sendEmptyMessage(101000);
	}
}
