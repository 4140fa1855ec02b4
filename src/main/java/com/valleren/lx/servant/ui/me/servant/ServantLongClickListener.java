/*
 * On long-press of an active row, opens a one-item dialog titled with the participant's nickname.
 * The dialog's item hands the choice to DismissDialogClickListener.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.app.AlertDialog;
import android.view.View;

import com.valleren.lx.servant.StringIds;

class ServantLongClickListener implements View.OnLongClickListener {

    final ServantView servantView;

    ServantLongClickListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public boolean onLongClick(View v) {
        // History rows and rows without a participant return false and leave the long-press
        // unconsumed. Returning true otherwise stops the normal click from following.
        if (servantView.participant != null && !servantView.isHistoryServant()) {
            new AlertDialog.Builder(servantView.getContext())
                    .setTitle(servantView.participant.userBrief.nickname)
                    .setItems(new String[]{servantView.getContext().getString(StringIds.me_servant_dismiss)},
                            new DismissDialogClickListener(this))
                    .create().show();
            return true;
        }
        return false;
    }
}
