package com.valleren.activity;

import java.util.Comparator;

import com.valleren.model.AreaEntry;

/**
 * Orders area entries by their sort letters.
 */
class AreaEntryComparator implements Comparator<AreaEntry> {
    final SelectArea2Activity activity;

    AreaEntryComparator(SelectArea2Activity selectArea2Activity) {
        this.activity = selectArea2Activity;
    }

    // "@" entries sort first, "#" entries last, the rest alphabetically
    @Override
    public int compare(AreaEntry lhs, AreaEntry rhs) {
        // Two entries with the same subtitle, such as two "@" or two "#" entries, compare as equal.
        if (lhs.getSubtitle().equals(rhs.getSubtitle())) {
            return 0;
        }
        else if (lhs.getSubtitle().equals("@") || rhs.getSubtitle().equals("#")) {
            return -1;
        }
        else if (lhs.getSubtitle().equals("#") || rhs.getSubtitle().equals("@")) {
            return 1;
        }
        else {
            return lhs.getSubtitle().compareTo(rhs.getSubtitle());
        }
    }
}
