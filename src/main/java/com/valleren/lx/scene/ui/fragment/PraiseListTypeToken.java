/*
 * Gson type token for a server response that wraps a list of ScPraise; the owner argument is not
 * kept.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScPraise;

import java.util.List;

/**
 * The form of a page of a dynamic's praises.
 */
class PraiseListTypeToken extends TypeToken<BaseServerResponse<List<ScPraise>>> {

	PraiseListTypeToken(ScPraiseListFragment owner) {
	}
}
