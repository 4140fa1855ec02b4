package com.valleren.lx.help.chatroom;

import com.valleren.lianxi.LXApplication;
import com.valleren.thirdpartylibs.tracker.EventTracker;
import com.valleren.util.StorageUtil;

/**
 * Enters the room chat right away or hands the task to the application to run later.
 */
class NetworkCheckRunnable implements Runnable {

    final ChatRoomIMConverDetailsAct activity;

    NetworkCheckRunnable(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The tracked event starts here, before either branch, so it opens whether the entry runs
        // now or later.
        EventTracker.getInstance().begin();
        boolean showLowMemInfo = StorageUtil.isLowMemory(LXApplication.getInstance());
        Runnable pendingTask = new EnterRoomRunnable(this);
        // With enough memory the room is entered at once; otherwise the same task is parked on the
        // application.
        if (!showLowMemInfo) {
            pendingTask.run();
        } else {
            LXApplication.getInstance().setPendingTask(pendingTask);
        }
    }
}
