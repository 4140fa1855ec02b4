/*
 * Jumps the area list to the section whose letter the side bar reports.
 */
package com.valleren.activity;

import com.valleren.view.StringSelectedListener;

class AreaSideBarListener implements StringSelectedListener {
    final SelectArea2Activity activity;

    AreaSideBarListener(SelectArea2Activity selectArea2Activity) {
        this.activity = selectArea2Activity;
    }

    @Override
    public void onStringSelected(String selected) {
        int index = activity.adapter.getPositionForSection(selected.charAt(0));
        // An index of -1 means no such section, and the list stays put.
        if (index != -1) {
            // Example: 5 city names and section index 10 select row 16.
            activity.listView.setSelection(index + activity.cityNames.length + 1);
        }
    }
}
