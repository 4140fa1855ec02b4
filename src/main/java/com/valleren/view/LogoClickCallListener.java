package com.valleren.view;

import android.view.View;

/**
 * Forwards a click on the contact logo to the logo's clickListener. When none is set, the click
 * does nothing.
 */
class LogoClickCallListener implements android.view.View.OnClickListener {
    final LXContactLogo logo;

    LogoClickCallListener(LXContactLogo contactlogo) {
        logo = contactlogo;
    }

    public void onClick(View view) {
        if (logo.clickListener != null) {
            logo.clickListener.onAction();
        }
    }
}
