/*
 * Forwards every click to the fragment's handleRelationAction. The clicked view is ignored, so one
 * instance can serve several buttons.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Button that runs the relation action.
 */
class RelationActionClickListener implements View.OnClickListener {

    final PersonalFragment fragment;
    RelationActionClickListener(PersonalFragment fragment) {

        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.handleRelationAction();
    }


}
