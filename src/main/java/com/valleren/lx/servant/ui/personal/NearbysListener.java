/*
 * Fills the fragment's visitAdapter with the list from a Nearbys reply. Replies that arrive after
 * the activity is gone or finishing are dropped. A null reply, result, list or adapter leaves the
 * adapter untouched.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.Nearbys;

class NearbysListener implements Response.Listener {
    final PersonalFragment personalFragment;

    NearbysListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    public void handleNearbysResponse(ApiAbstractResponse.ApiResponse<Nearbys> r) {
        if (personalFragment.getActivity() == null || personalFragment.getActivity().isFinishing()) {
            return;
        }
        if (r != null && r.result != null && r.result.list != null && personalFragment.visitAdapter != null) {
            // An empty but non-null list still passes these checks and is handed to setItems.
            personalFragment.visitAdapter.setItems(r.result.list);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleNearbysResponse((ApiAbstractResponse.ApiResponse<Nearbys>) response);
    }
}
