package com.valleren.view;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.util.LogUtil;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final NewestFilter filter;

    FilterItemClickListener(NewestFilter host) {
    	filter = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Already-selected items, and filter codes other than 11 or 12, leave the text empty and
        // change nothing.
        String selectItemText = "";
        switch (filter.currentFilter) {
            case 11:
                if (!filter.
                    firstItems.get(position).isSelected()) {
                	// selectionChanged is never reset here, so after one change every later click,
                	// even on a selected item, still informs the listener.
                	filter. selectionChanged = true;
                    selectItemText = filter.
                        firstItems.get(position)
                            .getItemText();
                    filter.firstFilterText
                            .setText(selectItemText);
                    filter.
                        selectItem(filter. firstItems, position);
                    filter.
                        listPopup.getAdapter().notifyDataSetChanged();// 刷新
                    filter.
                        listPopup.dismiss();// 收回面板
                }
                break;
            case 12:
                if (!filter.
                    secondItems.get(
                        position)
                        .isSelected()) {
                    filter.selectionChanged = true;
                    selectItemText = filter.
                        secondItems.get(position)
                            .getItemText();
                    filter.secondFilterText
                            .setText(selectItemText);
                    filter.
                        selectItem(filter.
                            secondItems, position);
                    filter.
                        listPopup.getAdapter().notifyDataSetChanged();// 刷新
                    filter.
                        listPopup.dismiss();// 收回面板
                }
                break;
        }
        LogUtil.logDebug("shout", "filter selectItemText  = "+selectItemText);
        // The listener gets the filter code, the row and the text; on a repeat click the text is
        // empty.
        if (filter.filterSelectListener != null && filter.selectionChanged) {
        	filter.filterSelectListener.onFilterSelected(filter.currentFilter, position,
                    selectItemText);
        }

    }
}
