/*
 * Flips the NewestFilter's layoutMode between 13 and 14, updates its icon and reports the new
 * value to changeLayoutListener if one is set.
 */
package com.valleren.view;

import android.view.View;

class SortToggleClickListener implements View.OnClickListener {

    final NewestFilter filter;

    SortToggleClickListener(NewestFilter filter_) {
    	filter = filter_;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 13, including the starting value, becomes 13.
        if (filter.layoutMode == 13) {
            filter.layoutMode = 14;
        } else {
            filter.layoutMode = 13;
        }
        filter.updateLayoutIcon();
        if (filter.changeLayoutListener != null) {
        	filter.changeLayoutListener.onValue(filter.layoutMode);
        }
        
    }

}
