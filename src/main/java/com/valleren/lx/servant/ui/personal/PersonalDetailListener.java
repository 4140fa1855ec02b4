/*
 * Stores a PersonalDetail reply on the fragment and asks the fragment to bind its views. The
 * activity check drops replies once the screen is gone or finishing. A reply lacking result or
 * userBrief is ignored, which leaves the previous detail in place.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.PersonalDetail;

class PersonalDetailListener implements Response.Listener {
    final PersonalFragment personalFragment;

    PersonalDetailListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    public void handleDetailResponse(ApiAbstractResponse.ApiResponse<PersonalDetail> r) {
        if (personalFragment.getActivity() == null || personalFragment.getActivity().isFinishing()) {
            return;
        }
        if (r != null && r.result != null && r.result.userBrief != null) {
            // Assigned before bindDetail runs, so the fragment field already holds this reply
            // during binding.
            personalFragment.detail = r.result;
            personalFragment.bindDetail();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleDetailResponse((ApiAbstractResponse.ApiResponse<PersonalDetail>) response);
    }
}
