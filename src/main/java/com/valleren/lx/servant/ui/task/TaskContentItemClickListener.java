/*
 * When a preset content item is tapped, it marks that item as selected in the adapter and clears
 * the typed input.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;
import android.widget.AdapterView;

class TaskContentItemClickListener implements AdapterView.OnItemClickListener {
    final TaskContentFragment fragment;

    TaskContentItemClickListener(TaskContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.contentAdapter.setSelectedIndex(position);
        fragment.contentAdapter.notifyDataSetChanged();
        // Clearing the input keeps a list choice and typed text from both being present, which
        // TaskContentActionListener would otherwise settle in favour of the list item.
        fragment.inputView.getEditText().setText("");
    }
}
