package com.valleren.view;

import android.view.View;

class SecondFilterClickListener implements View.OnClickListener {

    final NewestFilter filter;

    SecondFilterClickListener(NewestFilter host_) {
    	filter = host_;
    }

    @Override
    public void onClick(View v) {
        if (filter.listPopup
                .isShowing()) {
        	filter.
                    listPopup.dismiss();
            filter.
                firstPanelMask.setVisibility(View.GONE);
            filter.
                secondArrowUp.setVisibility(View.GONE);
            filter.
                secondArrowDown.setVisibility(View.VISIBLE);
        } else {
            // With this filter type the second button toggles its own popup and not the shared
            // list, and only when secondPopup is set.
            if (filter.
                    filterType == NewestFilter.secondPopupType) {
                if (filter.secondPopup != null) {
                    if (filter.secondPopup.isShowing()) {
                    	filter.secondPopup.dismiss();
                    } else {
                        if (filter.secondPopupShowListener != null) {
                        	filter.secondPopupShowListener.onShow();
                        }
                        filter.secondPopup.show(filter.secondAnchorView);
                    }
                }
            } else {
            	// Code 12 marks the second item list as the one open in the shared popup.
            	filter.currentFilter = 12;
            	filter.
                    listPopup.setItems(filter.secondItems);
            	filter.
                    listPopup.show(filter.anchorView);
            	filter.
                    listPopup.getAdapter().notifyDataSetChanged();
            }
            // The second mask and up arrow show even when secondPopup is null or was just
            // dismissed.
            filter.secondPanelMask.setVisibility(View.VISIBLE);
            filter.secondArrowUp.setVisibility(View.VISIBLE);
            filter.secondArrowDown.setVisibility(View.GONE);
        }
        filter.
            firstArrowUp.setVisibility(View.GONE);
        filter.
            firstArrowDown.setVisibility(View.VISIBLE);
    }

}
