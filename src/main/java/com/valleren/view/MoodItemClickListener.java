/*
 * Turns a tap on a mood cell into a broadcast. The tap closes the popup and sends the mood's
 * overall index, under the extra "mood_selected", on the fixed action plus the host's
 * broadcastSuffix.
 */
package com.valleren.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MoodItemClickListener implements AdapterView.OnItemClickListener {

    final MoodPopupWindow host;

    MoodItemClickListener(MoodPopupWindow host_) {
    	host = host_;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        if (host.popupWindow.isShowing()) {
        	host.popupWindow.dismiss();
        }

        String action = "com.valleren.la.help.mood.MoodPopupWindow.broadcast"
                + host.broadcastSuffix;
        Intent intent = new Intent(action);
        // Each page holds 8 moods, matching buildPages. For example, page 2, cell 3 gives 2*8+3 =
        // 19.
        intent.putExtra("mood_selected", (int) (host.currentPage * 8.0F) + position);
        host.context.sendBroadcast(intent);
    }

}
