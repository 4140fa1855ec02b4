package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;

/**
 * The form of the answer to an approval.
 */
class AcceptApplyResponseListener extends TypeToken<BaseServerResponse<Object>> {

	AcceptApplyResponseListener(ScCheckApplyFragment owner) {
	}
}
