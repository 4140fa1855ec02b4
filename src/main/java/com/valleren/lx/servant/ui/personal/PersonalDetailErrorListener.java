package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Shows the profile detail load error only; the current profile is left as it is.
 */
class PersonalDetailErrorListener implements Response.ErrorListener {
    final PersonalFragment personalFragment;

    PersonalDetailErrorListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
    }
}
