/*
 * Gson type token for BaseServerResponse<LinkMapInfo>, used by the male invite click to parse the
 * tokenLink reply.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.LinkMapInfo;

class MaleInviteLinkMapType extends TypeToken<BaseServerResponse<LinkMapInfo>> {

	final MaleInviteClickListener clickListener;

	MaleInviteLinkMapType(MaleInviteClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
