/*
 * Sends code 7070 so the toast handler makes the toast visible.
 */
package com.valleren.view;

class ToastShowTask implements Runnable {
    final LXToast toast;
    
    ToastShowTask(LXToast t) {
        toast = t;
    }
    
    public void run() {
        toast.handler.sendEmptyMessage(7070);
    }

}
