package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.GiftRecord;

import java.util.List;

/**
 * Simulates the gift record list type.
 */
class GiftRecordListType extends TypeToken<BaseServerResponse<List<GiftRecord>>> {

    /**
     * The TypeToken subclass keeps the generic response type for Gson; the fragment field is not
     * used by the type itself.
     */
    final GiftHistoryFragment fragment;

    /**
     * constructor.
     *
     * @param giftHistoryFragment
     *            creates the gift record list type.
     */
    GiftRecordListType(GiftHistoryFragment giftHistoryFragment) {
        super();
        this.fragment = giftHistoryFragment;
    }
}
