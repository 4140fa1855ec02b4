/*
 * Fills the fragment's impression adapter from a UserTags reply and writes the total tag count
 * into impressReceivedNum. Replies that arrive after the activity is gone or finishing are
 * dropped. A reply missing its result or list, or a null adapter, changes nothing.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.UserTag;
import com.valleren.lx.servant.model.UserTags;

class UserTagsListener implements Response.Listener {
    final PersonalFragment personalFragment;

    UserTagsListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    public void handleTagsResponse(ApiAbstractResponse.ApiResponse<UserTags> r) {
        if (personalFragment.getActivity() == null || personalFragment.getActivity().isFinishing()) {
            return;
        }
        if (r != null && r.result != null && r.result.getList() != null && personalFragment.impressAdapter != null) {
            personalFragment.impressAdapter.setItems(r.result.getList());
            // The label sums tag counts rather than counting tags, so counts 3, 2 and 5 display 10
            // and an empty list displays 0.
            int num = 0;
            for (UserTag tag : r.result.getList()) {
                num += tag.getTagCount();
            }
            personalFragment.impressReceivedNum.setText("收到的印象(" + num + "次)");
        }
    }

    @Override
    public void onResponse(Object response) {
        handleTagsResponse((ApiAbstractResponse.ApiResponse<UserTags>) response);
    }
}
