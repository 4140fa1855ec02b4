/*
 * Handles taps on the installed-app grid, where positions 0 to size-1 are apps and position size
 * is one extra trailing cell. In delete mode a tap on an app asks the fragment to uninstall it.
 * Otherwise the app opens, except that when the current office id is -3 a stored map location is
 * required first. The trailing cell starts AppMainAct and clears the first-load flag.
 */
package com.valleren.lianxi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.appcenter.AppMainAct;

class AppListItemClickListener implements AdapterView.OnItemClickListener {
    final FragHelpAppNew owner;

    AppListItemClickListener(FragHelpAppNew owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parant, View root, int pos, long id) {
        // Bounds are checked against gridApps, so any position past the trailing cell is ignored.
        if (pos >= 0 && pos < owner.gridApps.size()) {
            if (owner.appAdapter.isDeleteMode()) {
                owner.onUninstallClicked(owner.gridApps.get(pos));
            } else {
                SharedPreferences prefs = owner.hostActivity.getSharedPreferences("locate.help.nearby.adderss", Context.MODE_PRIVATE);
                if (LXApplication.getInstance().getCurrentOfficeId() == -3) {
                    // Both coordinates are stored as strings that default to "0.0" when the key is
                    // missing. If either still equals "0.0", a location update is broadcast and
                    // the user is asked to relocate instead of the app being opened.
                    if (!prefs.getString("main_map_lat_", "0.0").equals("0.0") && !prefs.getString("main_map_lng_", "0.0").equals("0.0")) {
                        AppConfig.openApp(owner.hostActivity, owner.gridApps.get(pos), Long.valueOf(owner.accountId));
                    } else {
                        LocationPrefs.broadcastUpdate(owner.hostActivity, true);
                        Toast.makeText(owner.hostActivity, "请重新定位", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppConfig.openApp(owner.hostActivity, owner.gridApps.get(pos), Long.valueOf(owner.accountId));
                }
            }
        } else if (pos == owner.gridApps.size()) {
            // In delete mode the trailing cell does nothing except show a toast when the grid is
            // empty.
            if (owner.appAdapter.isDeleteMode()) {
                if (owner.gridApps.size() == 0) {
                    Toast.makeText(owner.hostActivity, "正在定制", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(owner.hostActivity, AppMainAct.class);
                owner.startActivity(intent);
                // The flag is written only when it is currently set, and the adapter is then
                // refreshed so the grid reflects the change.
                if (AppSettings.isFirstListLoaded(owner.hostActivity, owner.accountId, LXApplication.getInstance().getCurrentOfficeId())) {
                    AppSettings.saveFirstListFlag(owner.hostActivity, owner.accountId, LXApplication.getInstance().getCurrentOfficeId(), false);
                }
                owner.appAdapter.notifyDataSetChanged();
            }
        }
    }
}
