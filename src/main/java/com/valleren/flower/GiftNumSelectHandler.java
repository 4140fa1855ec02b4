/*
 * Acts on a chosen gift quantity: it stores the quantity and computes the total coin cost. When
 * the total is zero it sends at once; otherwise it asks for confirmation, and
 * GiftCostConfirmListener sends on the first button.
 */
package com.valleren.flower;

import android.util.Log;
import android.widget.Toast;

import com.valleren.view.LXDialog;

class GiftNumSelectHandler implements GiftNumSelectListener {
    final SendGiftAct activity;

    GiftNumSelectHandler(SendGiftAct act) {
        this.activity = act;
    }

    @Override
    public void onNumSelected(int num) {
        // 设置礼物数量
        activity.giftNum = num;
        Log.v("TAG", "num === " + activity.giftNum);
        // 计算当前需要花费的金币数
        int total = activity.calcTotalPrice();
        // 如果用户尚未选择礼物
        if (activity.selectedGift == null) {
            Toast.makeText(activity.context, "请先选择礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        if (total == 0) {
            activity.sendGift();
            return;
        }
        // 选择礼物需要向用户确认
        LXDialog dialog = new LXDialog(activity, "赠送礼物", "赠送礼物需要扣除" + total + "金币，金币会直接从账户里扣除");
        dialog.setButtonListener(new GiftCostConfirmListener(this));
        dialog.show();
    }
}
