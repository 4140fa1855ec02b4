package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class ToggleFirstCheckClickListener implements View.OnClickListener {

    final TopicTaskPostFragment fragment;

    ToggleFirstCheckClickListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.firstServantCheck.setChecked(!fragment.firstServantCheck.isChecked());
    }
}
