/*
 * Runnable that creates the old-friend list's guide popup and stores it in guideHelper, so the
 * activity holds it after run returns.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.guide.GuidePopup;

  /**
   * Builds and shows guide popup 5 on the activity.
   */
  class OldFriendGuideRunnable implements Runnable {
	  final ChatRoomOldFriendListAct activity;

	OldFriendGuideRunnable(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	public void run() {
		this.activity.guideHelper = new GuidePopup(this.activity, 5);
		this.activity.guideHelper.show();
	}
}
