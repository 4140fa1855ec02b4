/*
 * Passes the tapped grid position to the activity's selectGift; the position is used because the
 * grid adapter reports id 0 for every item.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.AdapterView;

class GiftSelectItemClickListener implements AdapterView.OnItemClickListener {
    final SendGiftAct activity;

    GiftSelectItemClickListener(SendGiftAct act) {
        this.activity = act;
    }

    /**
     * 监听后通知Activity更新礼物选择的状态
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectGift(position);
    }
}
