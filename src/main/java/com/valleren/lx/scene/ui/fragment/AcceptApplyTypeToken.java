/*
 * A subclass of Gson's TypeToken keeps BaseServerResponse<Object> readable at runtime, where
 * erasure would otherwise lose it, so the approval answer can be parsed.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;

/**
 * The form of the answer to an approval.
 */
class AcceptApplyTypeToken extends TypeToken<BaseServerResponse<Object>> {

	AcceptApplyTypeToken(ScCheckApplyFragment owner) {
	}
}
