/*
 * Forwards a long press on the contact logo to its longClickListener, if one is set, and always
 * consumes the press.
 */
package com.valleren.view;

import android.view.View;

class LogoLongClickListener implements android.view.View.OnLongClickListener {
    final LXContactLogo logo;

    LogoLongClickListener(LXContactLogo contactlogo) {
        logo = contactlogo;
    }

    public boolean onLongClick(View view) {
        if (logo.longClickListener != null) {
            logo.longClickListener.onConfirm();
        }
        return true;
    }
}
