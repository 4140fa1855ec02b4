/*
 * Gson type token for a server response that wraps a SceneUser; the settings fragment passed in is
 * not kept.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneUser;

/**
 * The form of the changed publish limit: the owner's membership with the scene.
 */
class PublishLimitTypeToken extends TypeToken<BaseServerResponse<SceneUser>> {

	PublishLimitTypeToken(ScSettingFragment owner) {
	}
}
