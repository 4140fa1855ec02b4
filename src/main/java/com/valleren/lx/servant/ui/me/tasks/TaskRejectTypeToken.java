/*
 * Subclasses Gson's TypeToken so the generic type ApiResponse<Object> is kept past erasure,
 * letting the reject reply be parsed into that shape.
 */
package com.valleren.lx.servant.ui.me.tasks;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class TaskRejectTypeToken extends
		TypeToken<ApiAbstractResponse.ApiResponse<Object>> {
	final TaskRejectClickListener clickHandler;

	TaskRejectTypeToken(TaskRejectClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}
}
