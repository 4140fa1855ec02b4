/*
 * Handles row clicks in the NewestFilter's shared popup. currentIndex picks the list the rows come
 * from: 11 means personModels, set by the first button, and 12 means areaModels, set by the second
 * button. A click on an unselected row shows its text on the matching button, marks it through
 * selectItem, refreshes and closes the popup, then reports it to listItemListener.
 */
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
        // Stays empty when the clicked row was already selected. The listener can still be called
        // in that case, because expanded may be true from an earlier change. For example, clicking
        // the selected person row reports (11, position, "").
        String selectItemText = "";
        switch (filter.currentIndex) {
            case 11:
                if (!filter.
                    personModels.get(position).isSelected()) {
                	// expanded is never reset here, so after one change every later click,
                	// even on a selected item, still informs the listener.
                	filter. expanded = true;
                    selectItemText = filter.
                        personModels.get(position)
                            .getItemText();
                    filter.personText
                            .setText(selectItemText);
                    filter.
                        selectItem(filter. personModels, position);
                    filter.
                        personPopup.getAdapter().notifyDataSetChanged();// 刷新
                    filter.
                        personPopup.dismiss();// 收回面板
                }
                break;
            // The area list is shown in the same personPopup, which is why this branch refreshes
            // and dismisses personPopup rather than a separate window.
            case 12:
                if (!filter.
                    areaModels.get(
                        position)
                        .isSelected()) {
                    filter.expanded = true;
                    selectItemText = filter.
                        areaModels.get(position)
                            .getItemText();
                    filter.areaText
                            .setText(selectItemText);
                    filter.
                        selectItem(filter.
                            areaModels, position);
                    filter.
                        personPopup.getAdapter().notifyDataSetChanged();// 刷新
                    filter.
                        personPopup.dismiss();// 收回面板
                }
                break;
        }
        LogUtil.logDebug("shout", "filter selectItemText  = "+selectItemText);
        // The call passes currentIndex, so the receiver can tell a person choice (11) from an area
        // choice (12) at the same position.
        if (filter.listItemListener != null && filter.expanded) {
        	filter.listItemListener.onRange(filter.currentIndex, position,
                    selectItemText);
        }

    }
}
