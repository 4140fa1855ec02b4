/*
 * Button bar callback for the place scoring screen: the first button finishes it, the second runs
 * no code, and the third submits the rating and finishes with a result.
 */
package com.valleren.lx.help.makefriendsplace;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class ScoreButtonListener implements ThreeButtonListener {
    final MakeFriendsPlaceScoreAct scoreActivity;

    ScoreButtonListener(
            MakeFriendsPlaceScoreAct scoreActivity) {
        this.scoreActivity = scoreActivity;
    }

    @Override
    public void onButton1Click(View v) {
        scoreActivity.finish();
    }

    @Override
    public void onButton2Click(View v) {
    }

    @Override
    public void onButton3Click(View v) {
        // A zero rating is not submitted: the submitting flag is cleared and the screen stays
        // open, so the user can pick stars and press again.
        if (scoreActivity.ratingBar.getProgress() == 0) {
            scoreActivity.submitting = false;
            return;
        }
        scoreActivity.submitScore();
        scoreActivity.finishWithResult();
    }
}
