/*
 * Resets the NewestFilter's arrows and masks whenever its popup closes. This happens no matter
 * which button opened the popup, so both arrows return to down and both masks are hidden.
 */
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
        filter.leftDownImage.setVisibility(View.VISIBLE);
        filter.rightDownImage.setVisibility(View.VISIBLE);
        filter.leftUpImage.setVisibility(View.GONE);
        filter.rightUpImage.setVisibility(View.GONE);
        filter.areaFlag.setVisibility(View.GONE);
        filter.personFlag.setVisibility(View.GONE);
    }

}
