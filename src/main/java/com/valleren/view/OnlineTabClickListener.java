/*
 * Switches the MoodPopupWindow back to its online tab when it is not already active, sliding the
 * online line into place.
 */
package com.valleren.view;

import android.view.View;

class OnlineTabClickListener implements View.OnClickListener {

    final MoodPopupWindow host;

    OnlineTabClickListener(MoodPopupWindow host_) {
    	host = host_;
    }

    @Override
    public void onClick(View v) {
        if (host.tabState != 125) {
        	// Set before prepareSlideAnimation so the line slides in from -xMulti widths.
        	host.tabState = 125;
        	host.prepareSlideAnimation();
        	host.onlineLine.startAnimation(host.slideAnimation);
        	host.showOnlinePanel();
        }
    }

}
