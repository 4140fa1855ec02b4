/*
 * Raw Comparator that orders LXApp values ascending by status for AppConfig.sortByStatus, so lower
 * status values come first; non-LXApp elements fail the cast in compare.
 */
package com.valleren.lx.config;

import java.util.Comparator;

final class StatusComparator implements Comparator {
	 
    public int compareByStatus(LXApp app1, LXApp app2) {
        // 比较状态
    	if (app1.getStatus() < app2.getStatus()) {
            return -1;
        } else if (app1.getStatus() > app2.getStatus()) {
            return 1;
        } else {
            return 0;
        }
    }
 
	@Override
	public int compare(Object lhs, Object rhs) {
		LXApp app1 = (LXApp) lhs;
		LXApp app2 = (LXApp) rhs;
		return compareByStatus(app1, app2);
	}
}
