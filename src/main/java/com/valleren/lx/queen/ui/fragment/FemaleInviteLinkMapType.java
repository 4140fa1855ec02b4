/*
 * Gson type token for BaseServerResponse<LinkMapInfo>, used by the female invite click to parse
 * the tokenLink reply.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.LinkMapInfo;

class FemaleInviteLinkMapType extends TypeToken<BaseServerResponse<LinkMapInfo>> {

	final FemaleInviteClickListener clickListener;

	FemaleInviteLinkMapType(FemaleInviteClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
