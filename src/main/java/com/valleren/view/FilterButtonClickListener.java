package com.valleren.view;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {

    final NewestFilter filter;

    FilterButtonClickListener(NewestFilter filter_) {
    	filter = filter_;
    }

    @Override
    public void onClick(View v) {
       // Clicking while the list is open closes it; either way the second filter's arrow is reset
       // to down.
       if (filter.listPopup.isShowing()) {
            filter.listPopup.dismiss();
            filter.firstPanelMask.setVisibility(View.GONE);
            filter.firstArrowUp.setVisibility(View.GONE);
            filter.firstArrowDown.setVisibility(View.VISIBLE);
        } else {
        	// Code 11 marks the first item list as open; FilterItemClickListener reads it to know
        	// which list and label to change.
        	filter.currentFilter = 11;
        	filter. firstPanelMask.setVisibility(View.VISIBLE);
        	filter. firstArrowUp.setVisibility(View.VISIBLE);
        	filter. firstArrowDown.setVisibility(View.GONE);
        	filter.listPopup.setItems(filter.firstItems);
        	filter.listPopup.show(filter. anchorView);
        	// The adapter reads the popup's list, so it is refreshed after setItems.
        	filter.listPopup.getAdapter().notifyDataSetChanged();
        }
        filter.secondArrowUp.setVisibility(View.GONE);
        filter.secondArrowDown.setVisibility(View.VISIBLE);
    }

}
