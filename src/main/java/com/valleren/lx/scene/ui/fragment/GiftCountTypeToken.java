/*
 * Gson TypeToken subclass that captures the generic type for decoding a response wrapping a single
 * Integer count.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;

/**
 * The form of the user's gift count.
 */
class GiftCountTypeToken extends TypeToken<BaseServerResponse<Integer>> {

	GiftCountTypeToken(ScUserGiftFragment owner) {
	}
}
