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
        // Two "@" or two "#" entries return -1 both ways, which breaks the comparator contract.
        if (lhs.getSubtitle().equals("@") || rhs.getSubtitle().equals("#")) {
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
