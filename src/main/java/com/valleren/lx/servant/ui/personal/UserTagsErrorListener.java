/*
 * Volley error handler that only reports the failure through showRequestError; unlike the delete
 * error handler, it leaves the activity open and the impression views unchanged.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class UserTagsErrorListener implements Response.ErrorListener {
    final PersonalFragment personalFragment;

    UserTagsErrorListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
    }
}
