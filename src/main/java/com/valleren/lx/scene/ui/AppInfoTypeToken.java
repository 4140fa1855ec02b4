/*
 * Gson type token subclass that fixes BaseServerResponse of SceneUser as the parse target; the
 * activity argument is not kept.
 */
package com.valleren.lx.scene.ui;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneUser;

/**
 * The form of the app information answer: the user's membership of the app's scene.
 */
class AppInfoTypeToken extends TypeToken<BaseServerResponse<SceneUser>> {

	AppInfoTypeToken(ScIndexActivity activity) {
	}
}
