package com.valleren.lx.help.feed;

import android.view.View;

/**
 * Opens the refuse choice dialog (group 1) for the record at the bound position.
 */
class RefuseClickListener implements View.OnClickListener {
    final ApplyRecordAdapter adapter;
    final int position;

    RefuseClickListener(ApplyRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showChoiceDialog(1, this.position,
                adapter.records.get(this.position));
    }
}
