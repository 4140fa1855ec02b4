/*
 * Gson type token keeping the generic type BaseServerResponse<QueenFocus>, so a focus response
 * parses with its type argument.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

class FocusTypeToken extends TypeToken<BaseServerResponse<QueenFocus>> {

	final MaleProfileHeaderView header;

	FocusTypeToken(MaleProfileHeaderView header) {
		this.header = header;
	}
}
