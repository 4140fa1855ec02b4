/*
 * Toggles the shared person popup of a NewestFilter from its first button. A click on an open
 * popup closes it and restores the down arrow. A click on a closed popup loads personModels into
 * it, shows it below the filter and shows the mask and up arrow.
 */
package com.valleren.view;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {

    final NewestFilter filter;

    FilterButtonClickListener(NewestFilter filter_) {
    	filter = filter_;
    }

    @Override
    public void onClick(View v) {
       if (filter.personPopup.isShowing()) {
            filter.personPopup.dismiss();
            filter.personFlag.setVisibility(View.GONE);
            filter.leftUpImage.setVisibility(View.GONE);
            filter.leftDownImage.setVisibility(View.VISIBLE);
        } else {
        	// currentIndex 11 must be set before the popup opens, because FilterItemClickListener
        	// switches on it to decide which model list a row click refers to.
        	filter.currentIndex = 11;
        	filter. personFlag.setVisibility(View.VISIBLE);
        	filter. leftUpImage.setVisibility(View.VISIBLE);
        	filter. leftDownImage.setVisibility(View.GONE);
        	filter.personPopup.setItems(filter.personModels);
        	filter.personPopup.showAt(filter);
        	filter.personPopup.getAdapter().notifyDataSetChanged();
        }
        // Only one popup can be open at a time, so the second button's arrow is reset to down in
        // either case.
        filter.rightUpImage.setVisibility(View.GONE);
        filter.rightDownImage.setVisibility(View.VISIBLE);
    }

}
