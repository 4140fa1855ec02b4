/*
 * Subclassing TypeToken records the full generic response type, so Gson can parse the followed
 * dynamics answer into it.
 */
package com.valleren.lx.scene.ui;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;

import java.util.List;

/**
 * The form of the followed users' dynamics answer, newest first.
 */
class FollowedDynamicsTypeToken extends TypeToken<BaseServerResponse<List<ScDynamic>>> {

	FollowedDynamicsTypeToken(ScMainActivity activity) {
	}
}
