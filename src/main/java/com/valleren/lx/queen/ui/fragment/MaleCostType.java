/*
 * Gson type token carrying BaseServerResponse<Double> for parsing the male profile's cost reply.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

class MaleCostType extends TypeToken<BaseServerResponse<Double>> {

	final ProfileMaleFragment fragment;

	MaleCostType(ProfileMaleFragment fragment) {
		this.fragment = fragment;
	}
}
