/*
 * Network-error handler that reports the VolleyError through the shared helper and then finishes
 * the fragment's activity, just as ImpressDeleteListener finishes it on every reply.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ImpressDeleteErrorListener implements Response.ErrorListener {
    final PersonalFragment personalFragment;

    ImpressDeleteErrorListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
        personalFragment.activity.finish();
    }
}
