/*
 * Parses the gift-list response into GiftModel objects and posts the outcome to the gift
 * activity's handler. Message 13 means any failure. Message 14 carries the money_a value in arg1
 * and the filtered, price-sorted list in obj.
 */
package com.valleren.flower;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

class GiftListLoadCallback implements RichInfoListener {
    final GiftListLoader loader;

    GiftListLoadCallback(GiftListLoader listLoader) {
        this.loader = listLoader;
    }

    @Override
    public void onError() {
        loader.activity.handler.sendEmptyMessage(13);
    }

    @Override
    public void onSuccess(HashMap<String, Object> map, String json) {
        try {
            ArrayList<GiftModel> gifts = new ArrayList<GiftModel>();
            JSONObject outer = new JSONObject(json);
            JSONObject gore = outer.optJSONObject("gift");
            // Every key under "gift" except "rich" is read as one gift object; a missing "gift"
            // object throws here and ends in the catch.
            Iterator<String> itr = gore.keys();
            while (itr.hasNext()) {
                String key = itr.next();
                if (!"rich".equals(key)) {// 跳过rich项
                    JSONObject giftJSON = gore.optJSONObject(key);
                    GiftModel gift = new GiftModel(giftJSON);
                    gifts.add(gift);
                }
            }
            loader.activity.filterSayHelloGifts(gifts);
            FlowerApi.sortGiftsByPrice(gifts);
            Message message = loader.activity.handler.obtainMessage();
            message.what = 14;
            // A missing money_a entry fails the unboxing here and also ends in message 13.
            message.arg1 = (Integer) map.get("money_a");
            message.obj = gifts;
            loader.activity.handler.sendMessage(message);
        } catch (Exception e) {
            loader.activity.handler.sendEmptyMessage(13);
        }
    }
}
