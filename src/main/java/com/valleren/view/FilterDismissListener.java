package com.valleren.view;

import android.view.View;
import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {

    final NewestFilter filter;

    FilterDismissListener(NewestFilter host_) {
    	filter = host_;
    }

    @Override
    public void onDismiss() {
        // However the popup closes, both arrows go back to down and both masks are hidden.
        filter.firstArrowDown.setVisibility(View.VISIBLE);
        filter.secondArrowDown.setVisibility(View.VISIBLE);
        filter.firstArrowUp.setVisibility(View.GONE);
        filter.secondArrowUp.setVisibility(View.GONE);
        filter.secondPanelMask.setVisibility(View.GONE);
        filter.firstPanelMask.setVisibility(View.GONE);
    }

}
