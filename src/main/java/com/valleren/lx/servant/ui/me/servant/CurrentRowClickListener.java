package com.valleren.lx.servant.ui.me.servant;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.servant.ui.personal.PersonalActivity;

/**
 * Opens PersonalActivity for the row's participant, passing its userBrief under the key
 * "userBrief" and starting it from servantView.context. A row without a participant ignores the
 * tap, so nothing is started until the participant has been set.
 */
class CurrentRowClickListener implements View.OnClickListener {

    final ServantView servantView;

    CurrentRowClickListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public void onClick(View view) {
        // Same guard and same profile screen as the avatar tap.
        if (servantView.participant != null) {
            Intent it = new Intent(servantView.context, PersonalActivity.class);
            it.putExtra("userBrief", servantView.participant.userBrief);
            servantView.context.startActivity(it);
        }
    }
}
