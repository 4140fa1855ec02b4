/*
 * Subclassing Gson's TypeToken captures the full generic type, so the followed page's JSON decodes
 * into a response wrapping a list of dynamics.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;

import java.util.List;

/**
 * The form of a page of the followed users' dynamics.
 */
class FollowedTypeToken extends TypeToken<BaseServerResponse<List<ScDynamic>>> {

	FollowedTypeToken(ScDynamicFollowedPlainFrag owner) {
	}
}
