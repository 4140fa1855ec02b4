package com.valleren.lx.servant.ui.me.servant;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.servant.ui.personal.PersonalActivity;

/**
 * Opens PersonalActivity for the participant of a history row, passing its userBrief under
 * "userBrief". Its body is identical to the current-row handler, so a change to the profile launch
 * needs making in both places.
 */
class HistoryRowClickListener implements View.OnClickListener {

    final ServantView servantView;

    HistoryRowClickListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public void onClick(View v) {
        // A row still waiting for its participant ignores the tap rather than opening an empty
        // profile.
        if (servantView.participant != null) {
            Intent it = new Intent(servantView.context, PersonalActivity.class);
            it.putExtra("userBrief", servantView.participant.userBrief);
            servantView.context.startActivity(it);
        }
    }
}
