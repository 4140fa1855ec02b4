/*
 * Volley's raw Listener delivers an Object, which onResponse casts to the typed reply and passes
 * to handlePersonalDetail. That method clears the progress bar and, when a result exists, stores
 * it on the fragment before calling bindImpressSelect, so binding always sees the new detail.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.android.volley.Response;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.PersonalDetail;

/**
 * Success callback for the personal-detail request made by ImpressFragment.
 */
class ImpressDetailListener implements Response.Listener {

    final ImpressFragment fragment;
    ImpressDetailListener(ImpressFragment fragment) {

        this.fragment = fragment;

    }

    public void handlePersonalDetail(ApiAbstractResponse.ApiResponse<PersonalDetail> response) {
        // The progress bar is hidden even when the response has no result.
        fragment.progressBar.setVisibility(View.GONE);
        // The detail is stored and the selection is bound only when a result exists.
        if (response != null && response.result != null)  {
            fragment.personalDetail = response.result;
            fragment.bindImpressSelect();
        }
    }

    @Override
    public void onResponse(Object response) {

        // The cast is unchecked; the request must be parsed with the matching PersonalDetail type
        // for the fields to be filled.
        handlePersonalDetail((ApiAbstractResponse.ApiResponse<PersonalDetail>) response);
    }


}
