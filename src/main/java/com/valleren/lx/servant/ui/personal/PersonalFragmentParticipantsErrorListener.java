/*
 * Error side of the participants request. It shows no toast and runs no renewal step, so the
 * fragment keeps its current state.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PersonalFragmentParticipantsErrorListener implements Response.ErrorListener {
	final PersonalFragment fragment;
	PersonalFragmentParticipantsErrorListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Failures of this request are ignored.
	}
}
