/*
 * Passes each rating bar change to the score screen's updateTopBar, cutting the float rating down
 * to an int, e.g. 3.5 becomes 3.
 */
package com.valleren.lx.help.makefriendsplace;

import android.widget.RatingBar;

class ScoreRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final MakeFriendsPlaceScoreAct scoreActivity;

    ScoreRatingChangeListener(
            MakeFriendsPlaceScoreAct scoreActivity) {
        this.scoreActivity = scoreActivity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        scoreActivity.updateTopBar((int) rating);
    }
}
