/*
 * Keeps an app list fragment's adapter in step with app-related broadcasts. Each received intent
 * first redraws the adapter when one exists. Then, by action, it reloads the app list after an add
 * or delete succeeds, or turns the adapter's delete mode on or off for the edit start and edit
 * finish broadcasts.
 */
package com.valleren.lianxi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppChangeReceiver extends BroadcastReceiver {

    final FragHelpAppNew owner;

    AppChangeReceiver(FragHelpAppNew f) {
        owner = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (owner.appAdapter != null) {
            owner.appAdapter.notifyDataSetChanged();
        }


        // The add-success and delete-success actions both rebuild the list through loadApps rather
        // than only redrawing the existing rows.
        if (intent != null
                && intent.getAction().equals("com.valleren.help.action.updata.app.add.success")) {
            owner.loadApps();
        }

        if (intent != null
                && intent.getAction().equals("com.valleren.help.action.updata.app.delete.success")) {
            owner.loadApps();
        }

        if (intent != null
                && intent.getAction().equals("com.valleren.help.action.syschange.app.new")) {
            owner.appAdapter.notifyDataSetChanged();
        }
        // Edit start and edit finish change the adapter's delete mode and then redraw, so every
        // visible row picks up the new mode.
        if (intent != null && intent.getAction().equals("com.valleren.help.edit.app.start")) {
            if (owner.appAdapter != null) {
                owner.appAdapter.setDeleteMode(true);
                owner.appAdapter.notifyDataSetChanged();
            }

        }
        if (intent != null && intent.getAction().equals("com.valleren.help.edit.app.finish")) {
            if (owner.appAdapter != null) {
                owner.appAdapter.setDeleteMode(false);
                owner.appAdapter.notifyDataSetChanged();
            }
        }
    }
}
