/*
 * Sends code 7071 so the toast handler hides the toast.
 */
package com.valleren.view;

class ToastHideTask implements Runnable {
    final LXToast toast;
    
    ToastHideTask(LXToast t) {
        toast = t;
    }
    
    public void run() {
        toast.handler.sendEmptyMessage(7071);
    }
}
