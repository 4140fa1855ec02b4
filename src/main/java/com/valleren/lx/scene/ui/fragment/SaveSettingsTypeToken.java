/*
 * Gson type token for the settings save answer carrying a SceneUser; the constructor takes the
 * fragment but stores nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneUser;

/**
 * The form of the saved settings: the user's membership with them.
 */
class SaveSettingsTypeToken extends TypeToken<BaseServerResponse<SceneUser>> {

	SaveSettingsTypeToken(ScSettingFragment owner) {
	}
}
