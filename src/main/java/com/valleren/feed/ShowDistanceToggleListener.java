/*
 * Inverts showDistanceCheck and writes the new value through AppSettings.saveShowDistance. The
 * value is keyed by the logged-in account id and current office id from LXApplication plus the
 * view's targetAccountId, with the creating view's activity as context. The save runs on every
 * click, so the stored value follows the checkbox.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppSettings;

/**
 * Flips the show-distance checkbox and saves the new value under the current account, office and
 * target account.
 */
class ShowDistanceToggleListener implements View.OnClickListener {

    final CreatNewView creatView;

    ShowDistanceToggleListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        // Holds the new state so the saved value always matches what the checkbox now shows.
        boolean checked;
        if (creatView.showDistanceCheck.isChecked()) {
            creatView.showDistanceCheck.setChecked(false);
            checked = false;
        } else {
            creatView.showDistanceCheck.setChecked(true);
            checked = true;
        }
        // 保存开关状态
        AppSettings.saveShowDistance(creatView.activity,
                LXApplication.getInstance().getAccountId(),
                LXApplication.getInstance().getCurrentOfficeId(), creatView.targetAccountId, checked);
    }
}
