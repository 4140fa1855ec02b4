/*
 * Opens TopicTaskPostActivity from the fragment's activity. When a user is set, it attaches as the
 * "participant" extra the entry ParticipantManager finds for that user's uid.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.ui.topictask.TopicTaskPostActivity;

class TopicTaskPostAltClickListener implements View.OnClickListener {


    final PersonalFragment fragment;

    TopicTaskPostAltClickListener(PersonalFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, TopicTaskPostActivity.class);
        // Without a user the activity starts with no participant extra.
        if(fragment.user !=null){
            intent.putExtra("participant",ParticipantManager.getInstance().findParticipantByUid(fragment.user.uid));
        }

        // Started from the host activity, with no result requested back.
        fragment.activity.startActivity(intent);
    }



}
