/*
 * Gson TypeToken subclass that captures the generic type, so one dynamic's detail decodes into a
 * response wrapping a single dynamic.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;

/**
 * The form of a dynamic's detail.
 */
class LoadDynamicTypeToken extends TypeToken<BaseServerResponse<ScDynamic>> {

	LoadDynamicTypeToken(ScDynamicDetailFragment owner) {
	}
}
