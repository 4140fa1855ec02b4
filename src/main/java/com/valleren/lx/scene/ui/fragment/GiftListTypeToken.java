/*
 * Gson TypeToken subclass that captures the generic type, so a page of the user's gifts decodes
 * into a response wrapping a list of goods.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.Goods;

import java.util.List;

/**
 * The form of a page of the user's gifts.
 */
class GiftListTypeToken extends TypeToken<BaseServerResponse<List<Goods>>> {

	GiftListTypeToken(ScUserGiftFragment owner) {
	}
}
