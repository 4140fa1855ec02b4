/*
 * Shows or hides the male header's constellation icon and name from a focus response. onResponse
 * casts the raw Volley result and passes it to showFocus, which writes into the header's
 * package-private views and tables, so setUpView must have filled them before a response arrives.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

class FocusResponseListener implements Response.Listener {

	final MaleProfileHeaderView header;

	FocusResponseListener(MaleProfileHeaderView header) {
		this.header = header;
	}

	public void showFocus(BaseServerResponse<QueenFocus> response) {
		if (response != null && response.isSuccess()) {
			QueenFocus focus = response.result;
			int star = focus.getConstellation();
			// Constellation 0 hides both views; otherwise star - 1 indexes the 12-entry tables, so
			// star 1 selects the first icon and name.
			if (star == 0) {
				header.constellationPro.setVisibility(View.GONE);
				header.constellation.setVisibility(View.GONE);
			} else {
				header.constellationPro.setVisibility(View.VISIBLE);
				header.constellationPro
						.setBackgroundResource(header.constellationIcons[star - 1]);
				header.constellation.setVisibility(View.VISIBLE);
				header.constellation.setText(header.constellationNames[star - 1]);
			}

		}
	}

	@Override
	public void onResponse(Object response) {
		showFocus((BaseServerResponse) response);
	}
}
