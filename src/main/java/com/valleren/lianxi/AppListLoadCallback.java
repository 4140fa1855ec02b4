/*
 * Parses the app-list reply, whose "install" and "recommend" arrays become the installed grid and
 * the banner list. Each array is cached per account and office through AppConfig and then posted
 * to the fragment's uiHandler as 5001 and 5003. Any exception posts 5002, and a transport failure
 * posts 10018.
 */
package com.valleren.lianxi;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class AppListLoadCallback implements RequestListener {
    final FragHelpAppNew owner;

    AppListLoadCallback(FragHelpAppNew owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String appinfo) {
        JSONObject json = null;
        try {
            json = new JSONObject(appinfo);
            JSONArray jinapps = json.optJSONArray("install");
            JSONArray joutapps = json.optJSONArray("recommend");
            LinkedHashMap<Long, LXApp> mainAppMap = new LinkedHashMap<Long, LXApp>();
            if (jinapps != null && jinapps.length() > 0) {
                // The array is walked from last to first into a LinkedHashMap keyed by app id, so
                // the result is in reverse reply order. For ids [7, 9, 7], index 2 puts 7, then 9
                // is put, then index 0 replaces 7's value but keeps its slot, giving 7, 9.
                for (int i = jinapps.length() - 1; i >= 0; i--) {
                    LXApp lxapp = LXApp.LXAppManage(jinapps.getJSONObject(i));
                    lxapp.setStatus(1);
                    mainAppMap.put(lxapp.getId(), lxapp);
                }
                // The cache is written only for a non-empty array, but the message is posted
                // either way; an empty list makes the handler keep its old grid.
                AppConfig.saveMainAppList(owner.hostActivity, owner.accountId, LXApplication.getInstance().getCurrentOfficeId(), mainAppMap);
            }
            ArrayList<LXApp> insApps = new ArrayList<LXApp>(mainAppMap.values());
            owner.uiHandler.obtainMessage(5001, insApps).sendToTarget();

            LinkedHashMap<Long, LXApp> mOutAppMap = new LinkedHashMap<Long, LXApp>();
            if (joutapps != null && joutapps.length() > 0) {
                for (int i = joutapps.length() - 1; i >= 0; i--) {
                    LXApp lxapp = LXApp.LXAppManage(joutapps.getJSONObject(i));
                    mOutAppMap.put(lxapp.getId(), lxapp);
                }
                AppConfig.saveRecommendList(owner.hostActivity, owner.accountId, LXApplication.getInstance().getCurrentOfficeId(), mOutAppMap);
            }
            ArrayList<LXApp> outApps = new ArrayList<LXApp>(mOutAppMap.values());
            // If the recommend array throws while parsing, 5001 has already been sent and 5002
            // follows it.
            owner.uiHandler.obtainMessage(5003, outApps).sendToTarget();
        } catch (Exception e) {
            owner.uiHandler.sendEmptyMessage(5002);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        owner.uiHandler.sendEmptyMessage(10018);
    }
}
