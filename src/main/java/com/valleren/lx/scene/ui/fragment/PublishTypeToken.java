/*
 * Gson type token for a server response that wraps one ScDynamic; the owner argument is not kept.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;

/**
 * The form of the answer to a published vote: its dynamic.
 */
class PublishTypeToken extends TypeToken<BaseServerResponse<ScDynamic>> {

	PublishTypeToken(ScVotePublishFrag owner) {
	}
}
