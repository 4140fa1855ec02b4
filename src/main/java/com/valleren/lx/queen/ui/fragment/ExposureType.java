/*
 * Gson type token that fixes BaseServerResponse of an Exposure list as the parse target; the owner
 * is only stored.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Exposure;

import java.util.List;

class ExposureType extends TypeToken<BaseServerResponse<List<Exposure>>> {
	final ExposureFragment owner;

	ExposureType(ExposureFragment owner) {
		this.owner = owner;
	}
}
