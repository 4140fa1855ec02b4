/*
 * Opens the 与我打招呼 conversation for the current office when executed, using the contact list
 * fragment only to reach its activity.
 */
package com.valleren.lx.help.contact;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.CommonHelper;

/**
 * 打开“与我打招呼”
 */
class OpenGreetingsAction implements ActionCallback {

    /**
     * Read at execute time, so the activity used is the fragment's activity at the moment of the
     * click.
     */
    final AllContactListFrag contactFrag;

    OpenGreetingsAction(AllContactListFrag frag) {
        contactFrag = frag;
    }

    @Override
    public void execute() {
        // Opens the system conversation with fixed id 8001 for the current office; the last
        // argument is the title shown.
        CommonHelper.startSendGiftWithTitle(contactFrag.activity, LXApplication.getInstance().getCurrentOfficeId(), 8001L, true, "与我打招呼");
    }

}
