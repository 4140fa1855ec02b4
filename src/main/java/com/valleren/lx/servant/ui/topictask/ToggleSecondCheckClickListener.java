package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class ToggleSecondCheckClickListener implements View.OnClickListener {

    final TopicTaskPostFragment fragment;

    ToggleSecondCheckClickListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.secondServantCheck.setChecked(!fragment.secondServantCheck.isChecked());
    }
}
