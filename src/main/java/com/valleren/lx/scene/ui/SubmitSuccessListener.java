package com.valleren.lx.scene.ui;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneInfo;

/**
 * The form of the answer to a new scene: the scene as the server keeps it.
 */
class SubmitSuccessListener extends TypeToken<BaseServerResponse<SceneInfo>> {

	SubmitSuccessListener(ScCreateActivity owner) {
	}
}
