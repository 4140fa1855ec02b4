/*
 * Marks the free-flower notes as seen by writing false under their preference key whenever the
 * notes dialog closes, however it is closed, so code that checks the flag can skip showing them
 * again.
 */
package com.valleren.flower;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class FreeFlowerNotesDismissListener implements DialogInterface.OnDismissListener {
    final SendGiftAct activity;
    final SharedPreferences preferences;

    FreeFlowerNotesDismissListener(SendGiftAct act, SharedPreferences preferences) {
        this.activity = act;
        this.preferences = preferences;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // 保存状态
        preferences.edit().putBoolean("sp_free_flower_notes", false).commit();
    }
}
