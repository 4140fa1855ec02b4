/*
 * Receives a group load result; a failure delivers an empty ChatGroup.
 */
package com.valleren.util;

import com.valleren.model.ChatGroup;

public interface ChatGroupListener {
	public void onGroupLoaded(long grroupid, ChatGroup chatGroup, long ownerid);
}
