/*
 * Shows the picker for the same subject options of the current subType as
 * SecondSubjectClickListener, but writes the chosen string into middleSubjectText.
 */
package com.valleren.lx.help.feed;

import android.view.View;

class SubjectClickListener
implements View.OnClickListener {


final CreateNewShoutAct activity;

SubjectClickListener(CreateNewShoutAct activity) {
    this.activity = activity;
}

public void onClick(View v) {
    FeedDialogs.showListDialog(this.activity.activity, this.activity.middleSubjectText, this.activity.app.getCreatationArr().get(this.activity.subType).getSubjectArr());
}

}
