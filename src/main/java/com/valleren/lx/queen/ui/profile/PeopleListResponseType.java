/*
 * A Gson TypeToken that carries the generic type BaseServerResponse<List<PeopleConsum>>, so a
 * reply can be parsed into that type despite type erasure.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.PeopleConsum;

import java.util.List;

class PeopleListResponseType extends
		TypeToken<BaseServerResponse<List<PeopleConsum>>> {

	final ConstellationHeaderView owner;

	PeopleListResponseType(ConstellationHeaderView owner) {
		this.owner = owner;
	}
}
