package com.valleren.lx.help.feed;

import android.view.View;

/**
 * Opens the authorize choice dialog (group 0) for the record at the bound position.
 */
class AuthorizeClickListener implements View.OnClickListener {
    final ApplyRecordAdapter adapter;
    final int position;

    AuthorizeClickListener(ApplyRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showChoiceDialog(0, this.position,
                adapter.records.get(this.position));
    }
}
