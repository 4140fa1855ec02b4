package com.valleren.lx.help.feed;

import com.valleren.lx.help.model.ApplyRecord;
import com.valleren.view.ItemSelectListener;

/**
 * Forwards the picked menu index as the option, together with the group, record and list position,
 * to the confirm dialog.
 */
class ChoiceCallback implements ItemSelectListener {
    final ApplyRecordAdapter adapter;
    final int group;
    final ApplyRecord record;
    final int position;

    ChoiceCallback(ApplyRecordAdapter adapter, int group, ApplyRecord record, int position) {
        this.adapter = adapter;
        this.group = group;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onItemSelected(int itemIndex) {
        adapter.showConfirmDialog(group, itemIndex,
                record, position);
    }
}
