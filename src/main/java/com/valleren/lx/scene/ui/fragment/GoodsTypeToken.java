/*
 * Gson TypeToken subclass that captures the generic type needed to decode the scene's goods into a
 * response wrapping a list.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.Goods;

import java.util.List;

/**
 * The form of the scene's gifts.
 */
class GoodsTypeToken extends TypeToken<BaseServerResponse<List<Goods>>> {

	GoodsTypeToken(ScSelectDynamicTypeFragment owner) {
	}
}
