/*
 * Handles the pick from the long-press dialog built by ServantLongClickListener, and reaches the
 * row through that listener's servantView.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final ServantLongClickListener longPressListener;

    DismissDialogClickListener(ServantLongClickListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            // Index 0 is the dialog's only item, and any other index is ignored.
            case 0:     //解除
                longPressListener.servantView.onContractAction();
                break;
        }
    }
}
