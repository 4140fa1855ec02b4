/*
 * Gson type token giving the generic type BaseServerResponse<List<Goods>>, so a goods page reply
 * parses into a typed list.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Goods;

import java.util.List;

class FemaleGoodsListType extends TypeToken<BaseServerResponse<List<Goods>>> {

	final ProfileFemaleFragment fragment;

	FemaleGoodsListType(ProfileFemaleFragment fragment) {
		this.fragment = fragment;
	}
}
