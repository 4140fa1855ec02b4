/*
 * Switches the new-shout editor to media type 3, the counterpart of PictureModeClickListener's
 * type 1, and sets channelType to match.
 */
package com.valleren.lx.help.feed;

import android.view.View;

class VoiceModeClickListener
implements View.OnClickListener {


final CreateNewShoutAct activity;

VoiceModeClickListener(CreateNewShoutAct activity) {
    this.activity = activity;
}

public void onClick(View v) {
    // channelType is set before the editor switches to mode three.
    this.activity.channelType = 3;
    this.activity.getCreatNewView().setMediaType(3);
}

}
