/*
 * Stores text typed into the activity's dialog as a filter value when the first button is pressed,
 * and shows it on the matching filter row.
 */
package com.valleren.lx.help.search;

import com.valleren.util.TextUtil;
import com.valleren.view.TwoButtonCallback;

class TextInputListener implements TwoButtonCallback {
    final SearchListFragAct activity;
    final int position;

    TextInputListener(SearchListFragAct activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onBtn1Click() {
        String value = activity.dialog.getEditText().getText().toString();
        // The raw value is stored before the blank check, so a blank entry stores empty text while
        // the row shows 不限. Position 6 maps to slot 0 and row 5.
        activity.filterTexts[position - 6] = value;
        if (TextUtil.isBlank(value)) {
            value = "不限";
        }
        activity.filterItems.get(position - 1).setText(value);
        activity.filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBtn2Click() {
    }
}
