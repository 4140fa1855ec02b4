/*
 * Gson type token for a server response that wraps a list of TrendComment; the detail fragment
 * passed in is not kept.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.TrendComment;

import java.util.List;

/**
 * The form of the first comments of a dynamic.
 */
class PreviewCommentsTypeToken extends TypeToken<BaseServerResponse<List<TrendComment>>> {

	PreviewCommentsTypeToken(ScDynamicDetailFragment owner) {
	}
}
