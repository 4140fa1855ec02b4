/*
 * Switches the new-shout editor to media type 1 and sets the activity's channelType to the same
 * value.
 */
package com.valleren.lx.help.feed;

import android.view.View;

class PictureModeClickListener
implements View.OnClickListener {


final CreateNewShoutAct activity;

PictureModeClickListener(CreateNewShoutAct activity) {
    this.activity = activity;
}

public void onClick(View v) {
    // channelType is set before the editor switches to mode one.
    this.activity.channelType = 1;
    this.activity.getCreatNewView().setMediaType(1);
}

}
