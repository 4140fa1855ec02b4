/*
 * Gson type token that carries the full generic type BaseServerResponse<Double> for parsing the
 * female charm reply.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

class FemaleCharmType extends TypeToken<BaseServerResponse<Double>> {

	final ProfileFemaleFragment fragment;

	FemaleCharmType(ProfileFemaleFragment fragment) {
		this.fragment = fragment;
	}
}
