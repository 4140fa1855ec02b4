/*
 * Handles a tap on one entry of the owner fragment's apps list, chosen by the index captured at
 * construction. If the app is not yet installed for the current account and office, the
 * description screen opens with the app passed as a Serializable extra; otherwise the app opens
 * directly.
 */
package com.valleren.lianxi;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.help.appcenter.AppDescription;

import java.io.Serializable;

class AppItemClickListener implements View.OnClickListener {
    final FragHelpAppNew owner;
    final int position;

    AppItemClickListener(FragHelpAppNew owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The index is read from owner.apps at click time, so it must still be in range if the
        // list was replaced after this listener was made.
        if (!AppConfig.containsApp(owner.hostActivity, owner.accountId, owner.officeId, owner.apps.get(position).getId())) {
            Intent description = new Intent(owner.getActivity(), AppDescription.class);
            description.putExtra("LxApp", (Serializable) owner.apps.get(position));
            owner.startActivity(description);
        } else {
            AppConfig.openApp(owner.hostActivity, owner.apps.get(position), Long.valueOf(owner.accountId));
        }
    }
}
