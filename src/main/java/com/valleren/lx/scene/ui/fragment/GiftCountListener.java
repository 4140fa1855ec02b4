package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;

/**
 * The form of the user's gift count.
 */
class GiftCountListener extends TypeToken<BaseServerResponse<Integer>> {

	GiftCountListener(ScUserGiftFragment owner) {
	}
}
