/*
 * Fills the header's city text and its constellation icon and name from a successful focus answer.
 * It uses the header's parallel constellationIcons and constellationNames arrays.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

/**
 * Shows where and under which constellation a queen is (her exposure location answer).
 */
class ExposureLocationListener implements Response.Listener<BaseServerResponse<QueenFocus>> {
	final QueenProfileHeaderView header;

	ExposureLocationListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onResponse(BaseServerResponse<QueenFocus> response) {
		if (response == null || !response.isSuccess() || response.result == null) {
			return;
		}
		header.location.setText(response.result.getCity());
		int cons = response.result.getConstellation();
		// Values are 1-based and are checked against the names array, so 3 uses index 2. A value
		// of 0, or one past the end, leaves the constellation views as they were, although the
		// city has already been set.
		if (cons >= 1 && cons <= header.constellationNames.length) {
			header.constellationPro.setBackgroundResource(header.constellationIcons[cons - 1]);
			header.constellation.setText(header.constellationNames[cons - 1]);
		}
	}
}
