package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.GiftRecord;
import com.valleren.lx.servant.common.base.fragment.BaseAdapterViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Reacts to the gift records response.
 */
class GiftRecordsResponseListener implements Response.Listener<BaseServerResponse<List<GiftRecord>>> {

    /** the caller, may be create the request and should notify it. */
    final GiftHistoryFragment fragment;

    /** whether this response was triggered by super refresh action. */
    final boolean refresh;

    /**
     * constructor.
     *
     * @param giftHistoryFragment
     *            the caller of the request.
     * @param pullToRefresh
     *            whether this is super refresh.
     */
    GiftRecordsResponseListener(GiftHistoryFragment giftHistoryFragment, boolean pullToRefresh) {
        super();
        this.fragment = giftHistoryFragment;
        this.refresh = pullToRefresh;
    }

    /**
     * Updates the adapter with loaded data.
     *
     * @param response
     *            the loaded data.
     */
    public void onGiftRecordsLoaded(BaseServerResponse<List<GiftRecord>> response) {

        List<GiftRecord> itemOfGiftRecord = new ArrayList<GiftRecord>();
        // A null response or result is treated as an empty page.
        if (response != null && response.result != null) {
            itemOfGiftRecord = response.result;
        }
        // A page under 24 items is read as the last page; an empty result counts as one.
        fragment.refresh(itemOfGiftRecord.size() < 24);
        if (refresh) {
            // A refresh replaces the list, while later pages are added.
            BaseAdapterViewFragment.replaceItems(itemOfGiftRecord, fragment.giftAdapter);
        } else {
            BaseAdapterViewFragment.setItems(itemOfGiftRecord, fragment.giftAdapter);
        }
    }

    @Override
    public void onResponse(BaseServerResponse<List<GiftRecord>> response) {
        onGiftRecordsLoaded(response);
    }
}
