/*
 * Gson type token for a server response that wraps a list of ScPraise; the detail fragment passed
 * in is not kept.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScPraise;

import java.util.List;

/**
 * The form of a page of praises.
 */
class PraisesTypeToken extends TypeToken<BaseServerResponse<List<ScPraise>>> {

	PraisesTypeToken(ScDynamicDetailFragment owner) {
	}
}
