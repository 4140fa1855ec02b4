/*
 * Subclasses Gson's TypeToken so the generic type ApiResponse<Object> is kept past erasure,
 * letting the accept reply be parsed into that shape.
 */
package com.valleren.lx.servant.ui.me.tasks;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class TaskAcceptTypeToken extends
		TypeToken<ApiAbstractResponse.ApiResponse<Object>> {
	final TaskAcceptClickListener clickHandler;

	TaskAcceptTypeToken(TaskAcceptClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

}
