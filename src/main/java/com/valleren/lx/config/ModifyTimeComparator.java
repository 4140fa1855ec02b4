/*
 * Raw Comparator that orders LXApp values ascending by modify time for AppConfig.sortByModifyTime;
 * compare casts both arguments, so any non-LXApp element throws ClassCastException.
 */
package com.valleren.lx.config;

import java.util.Comparator;

final class ModifyTimeComparator implements Comparator {
	 
    public int compareByModifyTime(LXApp app1, LXApp app2) {
        // 比较修改时间
    	if (app1.getModifyTime() > app2.getModifyTime()) {
            return 1;
        } else if (app1.getModifyTime() < app2.getModifyTime()) {
            return -1;
        } else {
            return 0;
        }
    }
 
	@Override
	public int compare(Object lhs, Object rhs) {
		LXApp app1 = (LXApp) lhs;
		LXApp app2 = (LXApp) rhs;
		return compareByModifyTime(app1, app2);
	}
}
