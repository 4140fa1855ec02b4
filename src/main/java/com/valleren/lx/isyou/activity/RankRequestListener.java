/*
 * Parses the ranking response and reports the outcome to the rank fragment's handler. It sends
 * message 1 with the candidate list on success, 2 when the JSON fails to parse, and 0 on a network
 * error.
 */
package com.valleren.lx.isyou.activity;

import android.os.Message;

import com.valleren.lx.isyou.model.MatchCandidate;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankRequestListener implements RequestListener {
    private final RankFragment fragment;

    RankRequestListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String result) {
        List<MatchCandidate> matchCandidates = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                // Each candidate is built with the fragment's sortType at parse time, so parsing
                // depends on the sort in effect when the response arrives.
                MatchCandidate matchCandidate = new MatchCandidate(o, fragment.sortType);
                matchCandidates.add(matchCandidate);
            }
            // The list is sent only after the whole array parses; one bad element sends message 2
            // instead and drops the entire list.
            Message message = fragment.handler.obtainMessage();
            message.what = 1;
            message.obj = matchCandidates;
            fragment.handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        e.printStackTrace();
        // Network failure uses message 0, distinct from parse failure 2, so the handler can tell
        // the two apart.
        fragment.handler.sendEmptyMessage(0);
    }
}
