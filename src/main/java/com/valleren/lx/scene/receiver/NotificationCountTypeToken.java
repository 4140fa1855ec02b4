/*
 * Gson type token subclass that fixes BaseServerResponse of Integer as the parse target; the
 * receiver argument is accepted but not kept.
 */
package com.valleren.lx.scene.receiver;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;

/**
 * The form of the notification count answer: the count of unread scene notifications.
 */
class NotificationCountTypeToken extends TypeToken<BaseServerResponse<Integer>> {

	NotificationCountTypeToken(ScNoticeDetechReceiver receiver) {
	}
}
