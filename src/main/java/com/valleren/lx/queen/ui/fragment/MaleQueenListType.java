/*
 * Gson type token carrying BaseServerResponse<MyQueens> for parsing a male profile queen list
 * page.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.MyQueens;

class MaleQueenListType extends TypeToken<BaseServerResponse<MyQueens>> {

	final ProfileMaleFragment fragment;

	MaleQueenListType(ProfileMaleFragment fragment) {
		this.fragment = fragment;
	}
}
