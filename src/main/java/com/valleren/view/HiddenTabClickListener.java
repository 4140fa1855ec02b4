/*
 * Switches the MoodPopupWindow to its hidden tab when that tab is not already active. The option
 * text and background are first set to match hideState.
 */
package com.valleren.view;

import android.view.View;

import com.valleren.lianxi.R;

class HiddenTabClickListener implements View.OnClickListener {

    final MoodPopupWindow host;

    HiddenTabClickListener(MoodPopupWindow host_) {
    	host = host_;
    }

    @Override
    public void onClick(View v) {
        if (host.tabState != 126) {
            if (host.hideState == 123) {
                host.hideOptionText
                        .setBackgroundResource(R.drawable.icon_select_yinshen_on);
                host.hideOptionText.setText("设置为隐身");
            } else if (host.hideState == 124) {
                host.hideOptionText
                        .setBackgroundResource(R.drawable.icon_select_yinshen_off);
                host.hideOptionText.setText("隐身已开启");
            }

            // tabState must change before prepareSlideAnimation runs, because that method reads
            // tabState to choose the slide direction. With 126 the line slides in from +xMulti
            // widths.
            host.tabState = 126;
            host.prepareSlideAnimation();
            host.hideLine.startAnimation(host.slideAnimation);
            host.showHiddenPanel();
        }
    }

}
