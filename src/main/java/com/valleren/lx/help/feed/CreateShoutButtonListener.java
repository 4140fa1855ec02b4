/*
 * Handles the shout editor's button bar. Button one hides the keyboard, saves a draft, and
 * finishes the screen 400 ms later through FinishDelayedRunnable. Button three hands off to
 * onSendClick.
 */
package com.valleren.lx.help.feed;

import android.os.Handler;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class CreateShoutButtonListener
implements ThreeButtonListener {


final CreateNewShoutAct activity;

CreateShoutButtonListener(CreateNewShoutAct activity) {
    this.activity = activity;
}

public void onButton1Click(View v) {
    this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.getCreatNewView().getEditView().getWindowToken(), 0);
    this.activity.saveDraft();
    // new Handler() binds to the calling thread's Looper; a click callback runs on the main
    // thread, so finish runs there after the delay.
    new Handler().postDelayed((Runnable)new FinishDelayedRunnable(this), 400l);
}

public void onButton2Click(View v) {
}

public void onButton3Click(View v) {
    this.activity.onSendClick();
}

}
