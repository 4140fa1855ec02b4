/*
 * TypeToken subclass that keeps the generic type BaseServerResponse<Integer> at runtime, so Gson
 * can deserialize integer responses.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

class IntegerResponseType extends TypeToken<BaseServerResponse<Integer>> {
	final ConstellationHeaderView headerView;

	IntegerResponseType(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}
}
