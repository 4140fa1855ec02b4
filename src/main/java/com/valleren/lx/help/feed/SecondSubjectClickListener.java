/*
 * Opens the list picker over the subject options of the activity's current subType and writes the
 * chosen string into subjectText.
 */
package com.valleren.lx.help.feed;

import android.view.View;

class SecondSubjectClickListener
implements View.OnClickListener {


final CreateNewShoutAct activity;

SecondSubjectClickListener(CreateNewShoutAct activity) {
    this.activity = activity;
}

public void onClick(View v) {
    FeedDialogs.showListDialog(this.activity.activity, this.activity.subjectText, this.activity.app.getCreatationArr().get(this.activity.subType).getSubjectArr());
}

}
