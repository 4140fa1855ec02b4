/*
 * Gson type token for a page of users; the constructor takes the fragment but stores nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.servant.model.User;

import java.util.List;

/**
 * The form of a page of the members a user follows.
 */
class SubListTypeToken extends TypeToken<BaseServerResponse<List<User>>> {

	SubListTypeToken(ScProfileContentSubFrag owner) {
	}
}
