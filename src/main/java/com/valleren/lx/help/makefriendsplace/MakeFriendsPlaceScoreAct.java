/*
 * Lets the user rate the current room with a rating bar and submits the score with one Volley GET.
 * submitScore sets the submitting flag, and finishWithResult returns RESULT_OK to the caller only
 * when that flag is set, otherwise RESULT_CANCELED. onCreate must set the layout before the top
 * bar and rating bar are looked up.
 */
package com.valleren.lx.help.makefriendsplace;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RatingBar;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class MakeFriendsPlaceScoreAct extends LXBaseActivity {

    private TopBar topBar;
    RatingBar ratingBar;
    private LoadingDialog progressDialog;
    /**
     * Reset to false in initDialog and set to true as soon as submitScore starts, before any
     * response arrives.
     */
    boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initDialog();
        initScoreTopBar();
        initRatingBar();
    }

    private void initLayout() {
        setContentView(R.layout.act_make_friends_score);
    }

    private void initRatingBar() {
        ratingBar = (RatingBar) findViewById(R.id.rb_make_friends_current_room_rating_in_dialog);

        ratingBar.setOnRatingBarChangeListener(new ScoreRatingChangeListener(this));
    }

    final void submitScore() {
        this.submitting = true;
        // The value sent is the bar's integer progress, not its float rating.
        int score = this.ratingBar.getProgress();
        Listener<String> loadListener = new ScoreResponseListener(this);

        ErrorListener errorListener = new ScoreErrorListener(this);

        String url = MakeFriendsChatRoomApi.getSetScoreUrl(this, MakeFriendsChatRoomApi.getCurrentRoomId(), score);
        StringRequest request = new StringRequest(Method.GET, url, loadListener,
                errorListener);
        request.setTag("MakeFriendsPlaceScoreAct_REQUEST_TAG");
        LXApplication.getInstance().getRequestQueue().add(request);
    }

    private void initDialog() {
        submitting = false;
        progressDialog = new LoadingDialog(this, "");
        progressDialog.setOnCancelListener(new ScoreCancelListener(this));

        MakeFriendsChatRoomApi.loadRecentRooms(this);
    }

    private void initScoreTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBarWithProgress("", true, false, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setButtonsVisible(true, false, false);
        topBar.setmListener(new ScoreButtonListener(this));
    }

    /**
     * A positive count shows the first and third buttons; zero or a negative count shows only the
     * first.
     */
    final void updateTopBar(int count) {
        if (count > 0) {
            topBar.setButtonsVisible(true, false, true);
        } else {
            topBar.setButtonsVisible(true, false, false);
        }
    }

    /**
     * The result is set before finish so that the caller's onActivityResult receives it.
     */
    final void finishWithResult() {
        if(submitting){
            this.setResult(Activity.RESULT_OK);
        }else{
            this.setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

}
