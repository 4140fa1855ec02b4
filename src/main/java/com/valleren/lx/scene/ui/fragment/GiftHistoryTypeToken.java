/*
 * Subclassing Gson's TypeToken keeps the generic type, so a gift history page decodes into a
 * response wrapping a list of gift records.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.servant.model.GiftRecord;

import java.util.List;

/**
 * The form of a page of a dynamic's gifts.
 */
class GiftHistoryTypeToken extends TypeToken<BaseServerResponse<List<GiftRecord>>> {

	GiftHistoryTypeToken(ScGiftHistoryFragment owner) {
	}
}
