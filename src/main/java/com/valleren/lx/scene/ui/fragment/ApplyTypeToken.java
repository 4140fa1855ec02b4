/*
 * A Gson TypeToken subclass that keeps BaseServerResponse<SceneUser> readable at runtime, so the
 * application answer can be parsed into a membership record.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneUser;

/**
 * The form of the answer to an application: the user's membership, now applied.
 */
class ApplyTypeToken extends TypeToken<BaseServerResponse<SceneUser>> {

	ApplyTypeToken(ScApplyFragment owner) {
	}
}
