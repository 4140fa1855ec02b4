/*
 * Connects the category chooser's three-button bar to ChooseCategoryAct. Only the first button has
 * an effect: the caller receives RESULT_CANCELED with no data. The other two callbacks have empty
 * bodies.
 */
package com.valleren.lx.help.feed;

import android.app.Activity;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class CategoryDialogListener
implements ThreeButtonListener {


final ChooseCategoryAct activity;

CategoryDialogListener(ChooseCategoryAct activity) {
    this.activity = activity;
}

/**
 * The first button cancels and closes the screen.
 */
public void onButton1Click(View v) {
    this.activity.setResult(Activity.RESULT_CANCELED);
    this.activity.finish();
}

public void onButton2Click(View v) {
}

public void onButton3Click(View v) {
}

}
