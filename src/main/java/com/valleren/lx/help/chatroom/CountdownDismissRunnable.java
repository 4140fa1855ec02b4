package com.valleren.lx.help.chatroom;

/** Callback of the countdown dialog; suspends the exit timer. */
class CountdownDismissRunnable implements Runnable {
    /**
     * Suspends the exit timer when the countdown dialog goes away.
     */
    final CountdownRunnable parent;

    CountdownDismissRunnable(CountdownRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ChatRoomIdleTimer.suspend();
    }
}
