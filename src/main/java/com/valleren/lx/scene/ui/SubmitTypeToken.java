/*
 * Subclassing TypeToken records the full generic response type, so Gson can parse the submit
 * answer into it.
 */
package com.valleren.lx.scene.ui;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneInfo;

/**
 * The form of the answer to a new scene: the scene as the server keeps it.
 */
class SubmitTypeToken extends TypeToken<BaseServerResponse<SceneInfo>> {

	SubmitTypeToken(ScCreateActivity owner) {
	}
}
