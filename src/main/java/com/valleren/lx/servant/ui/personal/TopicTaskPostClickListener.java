/*
 * Starts TopicTaskPostActivity from the fragment's host activity. If the fragment has a user, the
 * participant ParticipantManager looks up by that user's uid goes along under "participant".
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.ui.topictask.TopicTaskPostActivity;

class TopicTaskPostClickListener implements View.OnClickListener {


    final PersonalFragment fragment;

    TopicTaskPostClickListener(PersonalFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, TopicTaskPostActivity.class);
        // With no user set, no participant extra is attached.
        if(fragment.user !=null){
            intent.putExtra("participant",ParticipantManager.getInstance().findParticipantByUid(fragment.user.uid));
        }

        // Launched through the activity rather than the fragment, and no result comes back.
        fragment.activity.startActivity(intent);
    }



}
