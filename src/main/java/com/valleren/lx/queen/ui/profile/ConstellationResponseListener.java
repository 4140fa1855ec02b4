/*
 * Shows a queen's constellation in a ConstellationHeaderView from a focus response. onResponse
 * hands the response to showConstellation, which writes the owner's icon and name views from its
 * parallel constellationIcons and constellationNames arrays, so the owner must have filled those
 * before a response arrives.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

class ConstellationResponseListener implements
		Listener<BaseServerResponse<QueenFocus>> {

	/**
	 * The header whose views and arrays are read and written.
	 */
	final ConstellationHeaderView owner;

	ConstellationResponseListener(ConstellationHeaderView owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<QueenFocus> response) {
		showConstellation(response);
	}

	/**
	 * Can also be called directly with a response. Example: a value of 5 sets
	 * constellationIcons[4] as the background and constellationNames[4] as the text.
	 */
	public void showConstellation(BaseServerResponse<QueenFocus> response) {
		// Unsuccessful or missing responses leave the icon and text as they were.
		if (response == null || !response.isSuccess()) {
			return;
		}
		int cons = response.result.getConstellation();
		// Zero means no constellation is set, so both the icon and the name are hidden.
		if (cons == 0) {
			owner.constellationIcon.setVisibility(View.GONE);
			owner.constellationText.setVisibility(View.GONE);
		} else {
			owner.constellationIcon.setVisibility(View.VISIBLE);
			// Values are 1-based, so 1 maps to index 0 of both arrays; anything above the array
			// length throws.
			owner.constellationIcon
					.setBackgroundResource(owner.constellationIcons[cons - 1]);
			owner.constellationText.setVisibility(View.VISIBLE);
			owner.constellationText
					.setText(owner.constellationNames[cons - 1]);
		}

	}
}
