/*
 * Reads the showoff flag from the moneyAccount object of a rich-info response, stores it with
 * RichRankApi.saveShowGold, and posts code 2 so RichRankHandler refreshes the show-gold button.
 */
package com.valleren.lx.help.richrank;

import com.valleren.flower.RichInfoListener;

import java.util.HashMap;

import org.json.JSONObject;

class RichRankShowoffCallback implements RichInfoListener {

    RichRankShowoffCallback(RichRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> map, String resp) {
        try {
            JSONObject jso_out = new JSONObject(resp);
            // If moneyAccount is absent, optJSONObject returns null and the next line throws, so
            // the catch skips both the save and code 2.
            JSONObject jso_in = jso_out.optJSONObject("moneyAccount");
            // Only exactly 1 saves true; a missing key reads as 0 and saves false.
            int showoff = jso_in.optInt("showoff");
            if (showoff == 1) {
                RichRankApi.saveShowGold(activity.context, true);
            } else {
                RichRankApi.saveShowGold(activity.context, false);
            }
            activity.handler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError() {
    }

    final RichRankAct activity;
}
