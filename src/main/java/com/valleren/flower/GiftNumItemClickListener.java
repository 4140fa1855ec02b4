/*
 * Handles a tap in the quantity popup. It closes the popup, then either switches the bottom bar to
 * typed entry for the zero option or writes the chosen quantity into the selector text.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.AdapterView;

class GiftNumItemClickListener implements AdapterView.OnItemClickListener {
    final GiftNumPopup popup;
    final SendGiftBottomBar bottomBar;

    GiftNumItemClickListener(GiftNumPopup numPopup, SendGiftBottomBar bar) {
        this.popup = numPopup;
        this.bottomBar = bar;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the option list are ignored before anything is dismissed.
        if (position < 0 || position >= popup.options.size()) {
            return;
        }
        if (popup.window != null && popup.window.isShowing()) {
            popup.window.dismiss();
        }
        if (popup.options.get(position).getGiftNum() == 0) {
            // Option 0 switches the bar to view 2 and then notifies the optional edit listener.
            popup.bottomBar.currentView = 2;
            popup.bottomBar.showView(popup.bottomBar.currentView);
            if (popup.bottomBar.editNumListener != null) {
                popup.bottomBar.editNumListener.onEditGiftNum();
            }
        } else {
            // 更改数量选项
            popup.bottomBar.numberSelectText.setText("" + popup.options.get(position).getGiftNum());
        }
    }
}
