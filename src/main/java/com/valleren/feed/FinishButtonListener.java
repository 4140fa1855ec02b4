/*
 * Top bar listener for PraiseListAct. The first button finishes the activity, and clicks on the
 * other two are ignored.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.view.TopBarListener;

class FinishButtonListener implements TopBarListener {

    final PraiseListAct praiseList;

    FinishButtonListener(PraiseListAct act) {
        praiseList = act;
    }

    public void onButton1Click(View v) {
        praiseList.finish();
    }

    public void onButton2Click(View v) {
    }

    public void onButton3Click(View v) {
    }
}
