/*
 * Gson type token for BaseServerResponse<ArrayList<TrendMsg>>, carrying the generic list type for
 * parsing a trend message reply.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TrendMsg;

import java.util.ArrayList;

class TrendMsgListType extends TypeToken<BaseServerResponse<ArrayList<TrendMsg>>> {

	final MyQueensFragment fragment;

	TrendMsgListType(MyQueensFragment fragment) {
		this.fragment = fragment;
	}
}
