/*
 * Handles the NewestFilter's second button. If the shared popup is open, whichever button opened
 * it, the click closes it. Otherwise, in MODE_LOCAL the click toggles distanceFilter; in other
 * modes it loads areaModels into the shared popup. Afterwards the second button's arrow and mask
 * follow whatever is now open, and the first button's arrow is reset.
 */
package com.valleren.view;

import android.view.View;

class SecondFilterClickListener implements View.OnClickListener {

    final NewestFilter filter;

    SecondFilterClickListener(NewestFilter host_) {
    	filter = host_;
    }

    @Override
    public void onClick(View v) {
        if (filter.personPopup
                .isShowing()) {
        	filter.
                    personPopup.dismiss();
            filter.
                personFlag.setVisibility(View.GONE);
            filter.
                rightUpImage.setVisibility(View.GONE);
            filter.
                rightDownImage.setVisibility(View.VISIBLE);
        } else {
            // With this filter type the second button toggles its own popup and not the shared
            // list, and only when distanceFilter is set.
            if (filter.
                    mode == NewestFilter.MODE_LOCAL) {
                if (filter.distanceFilter != null) {
                    if (filter.distanceFilter.isShowing()) {
                    	filter.distanceFilter.dismiss();
                    } else {
                        // buttonListener is told only when distanceFilter is about to open, not
                        // when it closes.
                        if (filter.buttonListener != null) {
                        	filter.buttonListener.onAction();
                        }
                        filter.distanceFilter.showAsDropDown(filter);
                    }
                }
            } else {
            	// Index 12 makes FilterItemClickListener read row clicks from areaModels while
            	// they are shown in personPopup.
            	filter.currentIndex = 12;
            	filter.
                    personPopup.setItems(filter.areaModels);
            	filter.
                    personPopup.showAt(filter);
            	filter.
                    personPopup.getAdapter().notifyDataSetChanged();
            }
            // The second mask and up arrow show only while a popup for the second button is open.
            if (filter.mode != NewestFilter.MODE_LOCAL
                    || (filter.distanceFilter != null && filter.distanceFilter.isShowing())) {
                filter.areaFlag.setVisibility(View.VISIBLE);
                filter.rightUpImage.setVisibility(View.VISIBLE);
                filter.rightDownImage.setVisibility(View.GONE);
            } else {
                filter.areaFlag.setVisibility(View.GONE);
                filter.rightUpImage.setVisibility(View.GONE);
                filter.rightDownImage.setVisibility(View.VISIBLE);
            }
        }
        // The first button's popup cannot stay open after this click, so its arrow always returns
        // to down.
        filter.
            leftUpImage.setVisibility(View.GONE);
        filter.
            leftDownImage.setVisibility(View.VISIBLE);
    }

}
