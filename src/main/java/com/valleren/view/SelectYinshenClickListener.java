/*
 * Handles a tap on the hidden option in MoodPopupWindow. It updates the option's look, closes the
 * popup and broadcasts the value 125 under "mood_selected" on the same action that mood taps use.
 */
package com.valleren.view;

import android.content.Intent;
import android.view.View;

import com.valleren.lianxi.R;

class SelectYinshenClickListener implements View.OnClickListener {

    final MoodPopupWindow host;

    SelectYinshenClickListener(MoodPopupWindow host_) {
    	host = host_;
    }

    @Override
    public void onClick(View v) {
        // Only hideState 123 changes the text and background. With 124 they stay as
        // HiddenTabClickListener set them. hideState itself is not changed here.
        if (host.hideState == 123) {
        	host.hideOptionText
                    .setBackgroundResource(R.drawable.icon_select_yinshen_off);
        	host.hideOptionText.setText("隐身已开启");
        }
        if (host.popupWindow.isShowing()) {
        	host.popupWindow.dismiss();
        }

        String action = "com.valleren.la.help.mood.MoodPopupWindow.broadcast"
                + host.broadcastSuffix;
        Intent intent = new Intent(action);
        intent.putExtra("mood_selected", 125);
        host.context.sendBroadcast(intent);
    }

}
