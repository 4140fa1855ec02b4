package com.valleren.lx.help.feed;

import android.view.View;

/**
 * Opens the ignore choice dialog (group 2) for the record at the bound position.
 */
class IgnoreClickListener implements View.OnClickListener {
    final ApplyRecordAdapter adapter;
    final int position;

    IgnoreClickListener(ApplyRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showChoiceDialog(2, this.position,
                adapter.records.get(this.position));
    }
}
