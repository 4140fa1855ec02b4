/*
 * One privacy entry: an app or profile-section id and whether its row is checked.
 */
package com.valleren.friendsetting;

class PrivacyItem {
	PrivacyItem(FriendSettingPrivacyAct owner) {
		this.owner = owner;
	}
	final FriendSettingPrivacyAct owner;
	long appId;
	boolean checked;
}
